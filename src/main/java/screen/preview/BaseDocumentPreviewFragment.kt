/*
 * Forwards retry, visibility and document events from the view model to the host activity, but
 * only when that activity implements NfcVerificationController; otherwise the event is read and
 * dropped. The observers are tied to the view lifecycle, and each event is read through
 * getContentIfNotHandled, so content that was already handled is not passed on again.
 */
package screen.preview

import android.os.Bundle
import android.view.View
import app.ui2.NfcVerificationController
import com.ixrevan.sns.core.data.model.Document
import app.core.BaseStatusFragment

abstract class BaseDocumentPreviewFragment<VM : BaseViewModel> : BaseStatusFragment<VM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.retryEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                (activity as? NfcVerificationController)?.retry()
            }
        }

        viewModel.visibleEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { setVisible ->
                (activity as? NfcVerificationController)?.setVisible(setVisible)
            }
        }

        viewModel.documentEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { document ->
                showDocument(document)
            }
        }
    }

    /**
     * Returns null instead of Unit when the host activity is not an NfcVerificationController.
     */
    fun showDocument(document: Document): Unit? = (activity as? NfcVerificationController)?.setDocument(document)
}
