package questionnaire

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import java.util.Collections

class UploadFileCallback(val fragment: SNSQuestionnaireFragment) : (String, String) -> Unit {
    override fun invoke(itemId: String, imageId: String) {
        // A single imageId is wrapped in a one-element list.
        val list = Collections.singletonList(imageId)
        val vm = fragment.viewModel
        // Progress is shown before the coroutine starts in viewModelScope.
        vm.showProgress.j(true)
        wy.f_2.j(vm.viewModelScope, null, 0, DeleteFilesCoroutine(vm, list, itemId, null), 3)
    }
}
