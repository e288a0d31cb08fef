/*
 * A preview screen whose view model is created lazily through ViewModelFactory, using this
 * fragment, errorRepository and the fragment's arguments.
 */
package preview

import androidx.fragment.app.viewModels
import app.preview.BasePreviewFragment

class PreviewFragment : BasePreviewFragment<PreviewCommonDocumentViewModel>() {

    override val viewModel: PreviewCommonDocumentViewModel by viewModels { ViewModelFactory(this, errorRepository, arguments) }

    companion object
}
