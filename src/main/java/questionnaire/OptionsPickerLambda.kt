/*
 * Opens an option picker for a questionnaire item. The busy flag set here blocks a second picker
 * until a selection or dismissal clears it.
 */
package questionnaire

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import picker.OptionPicker.QuestionnaireOption

internal class OptionsPickerLambda(
    private val fragment: SNSQuestionnaireFragment,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val item = p1 as QuestionnaireState
        val owner = fragment.I()

        if (!owner.isBusy) {
            // Null options become an empty list, and a null value or title becomes an empty
            // string.
            val options = item.field.options?.map {
                QuestionnaireOption(it.value ?: "", it.title ?: "")
            } ?: emptyList()

            owner.isBusy = true
            val onLoaded = owner.onOptionsLoaded
            if (onLoaded != null) {
                onLoaded.invoke(
                    options,
                    OptionSelectedHandler(owner, item),
                )
            }
        }
    }
}
