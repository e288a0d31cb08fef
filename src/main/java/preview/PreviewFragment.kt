package preview

import androidx.fragment.app.viewModels
import app.form2.ApplicantViewModel
import app.preview.BasePreviewFragment

class PreviewFragment : BasePreviewFragment() {

    /**
     * Built by ViewModelFactory, which receives the fragment arguments as default saved-state
     * values.
     */
    private val viewModel: PreviewCommonDocumentViewModel by viewModels { ViewModelFactory(this, errorRepository, arguments) }

    override val applicantViewModel: ApplicantViewModel
        get() = viewModel

    companion object
}
