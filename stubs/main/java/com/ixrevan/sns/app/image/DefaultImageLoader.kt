// Stand-in for the identity-verification SDK's document list sheet (the SDK is a third-party
// verification service that no package registry serves): the countries as a plain dialog of their titles.
package app.image

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import images.ImageLoader

/** The list as a plain dialog of the items' titles. */
class DefaultImageLoader : ImageLoader {
    override fun load(activity: Activity, items: List<ImageLoader.Header>, listener: ImageLoader.Listener) {
        var picked = false
        AlertDialog.Builder(activity)
            .setItems(items.map { it.title }.toTypedArray()) { _, which ->
                picked = true
                listener.onDocumentSelected(ImageLoader.Header(items[which].key, items[which].title))
            }
            .setOnDismissListener { if (!picked) listener.onDismiss() }
            .show()
    }
}
