/*
 * Passes document selector events to the selector activity. A pick resets the cached image state
 * for that document and then updates the header, while a dismiss clears the loading flag.
 */
package app.view.clicks

import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity
import images.ImageEvent
import images.ImageLoader
import images.ImageLoader.Header
import ui.ImageAssets

class DocumentSelectorCallbacks(
    private val activity: SNSDocumentSelectorActivity
) : ImageLoader.Listener {

    override fun onDocumentSelected(header: Header) {
        // ImageAssets.cache() may be null, and then the reset is skipped while the header still
        // updates.
        ImageAssets.cache()?.put(
            ImageEvent.Reset(
                header.key, removeOtherDocument = true
            )
        )
        activity.updateHeader(header)
    }

    override fun onDismiss() {
        activity.getViewModel().loadingFlow.value = false
    }
}
