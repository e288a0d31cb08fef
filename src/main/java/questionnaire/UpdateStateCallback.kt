/*
 * Refreshes the questionnaire after the field with the given id changes.
 */
package questionnaire

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import questionnaire.ui.ValueBinder

class UpdateStateCallback(val fragment: SNSQuestionnaireFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val state = this.fragment.findFieldView(value)
        // When the field's view is a ValueBinder, its value, collected against the current
        // country, becomes the selected country. In every case the fields are then updated and the
        // change is reported.
        if (state is ValueBinder) {
            this.fragment.viewModel.selectCountry(state.collectValue(this.fragment.viewModel.getCurrentCountry()))
        }
        this.fragment.updateFields()
        this.fragment.onFieldUpdated(value)
    }
}
