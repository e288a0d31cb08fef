/*
 * Bridges picker events back to the owner: dismissal clears isBusy, and a chosen option is turned
 * into its list position before being passed on.
 */
package questionnaire

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import picker.OptionPicker.PickerCallback
import picker.OptionPicker.QuestionnaireOption

internal class OptionPickerListener(
	val onIndexSelected: Function1<Int, Unit>,
	val options: List<QuestionnaireOption>,
	val fragment: SNSQuestionnaireFragment,
) : PickerCallback {
	override fun onDismiss() {
		fragment.I().isBusy = false
	}

	override fun onOptionSelected(option: QuestionnaireOption) {
		// The index is of the first equal option, or -1 when the option is not in the list.
		val index = options.indexOf(option)
		onIndexSelected.invoke(index)
	}
}
