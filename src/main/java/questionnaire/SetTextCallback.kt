/*
 * Adapts the fragment's field-change handler to a String callback and forwards each new value to
 * that handler unchanged.
 */
package questionnaire

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment

class SetTextCallback(val fragment: SNSQuestionnaireFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        SNSQuestionnaireFragment.onFieldValueChanged(this.fragment, value)
    }
}
