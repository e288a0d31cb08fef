/*
 * Deletes one image from an item through the fragment's view model and marks the model busy while
 * the work runs.
 */
package questionnaire

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import java.util.Collections
import kotlinx.coroutines.launch

class UploadFileCallback(val fragment: SNSQuestionnaireFragment) : (String, String) -> Unit {
    override fun invoke(itemId: String, imageId: String) {
        val list = Collections.singletonList(imageId)
        val vm = fragment.viewModel
        vm.busy.value = true
        // The completion handler runs however the coroutine ends, including failure or
        // cancellation, so it is reached after every delete attempt.
        vm.viewModelScope.launch { vm.deleteFiles(list, itemId) }.invokeOnCompletion(LoadingResetHandler(vm))
    }
}
