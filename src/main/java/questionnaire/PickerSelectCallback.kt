/*
 * Passes the selected value, which may be null, to the fragment's picker observer, and does
 * nothing while the fragment has no observer.
 */
package questionnaire

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment

class PickerSelectCallback(val fragment: SNSQuestionnaireFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val pickerLifecycleObserver = this.fragment.pickerObserver
        if (pickerLifecycleObserver != null) {
            pickerLifecycleObserver.selectFile(value)
        }
    }
}
