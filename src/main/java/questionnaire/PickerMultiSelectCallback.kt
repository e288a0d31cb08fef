/*
 * Starts a multiple-file pick for the questionnaire field whose id it receives, using the
 * fragment's picker observer.
 */
package questionnaire

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import logging.Logger

class PickerMultiSelectCallback(val fragment: SNSQuestionnaireFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        val pickerLifecycleObserver = this.fragment.pickerObserver
        if (pickerLifecycleObserver != null) {
            Logger.debug("PickerLifecycleObserver.selectMultipleFile: $value")
            // The field id is stored on the observer before the launch. If the observer or its
            // launcher is null, the call does nothing.
            pickerLifecycleObserver.fieldId = value
            val activityResultLauncher = pickerLifecycleObserver.multipleFileLauncher
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(pickerLifecycleObserver.multipleFileInput)
            }
        }
    }
}
