// Stand-in for the identity-verification SDK's country list sheet (the SDK is a third-party
// verification service that no package registry serves): the document selector shows its countries
// (the selector model's items) in a list; the picked one is told to the listener, a dismissal as such.
package images

import android.app.Activity

interface ImageLoader {

    /** An item of the list (a country): its key and the title shown. */
    open class Header(@JvmField val key: String, @JvmField val title: CharSequence)

    interface Listener {
        fun onDocumentSelected(header: Header)
        fun onDismiss()
    }

    fun load(activity: Activity, items: List<Header>, listener: Listener)
}
