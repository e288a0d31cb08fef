// Stand-in for the identity-verification SDK's cache of the document images the session picked (the
// SDK is a third-party verification service that no package registry serves): which country the
// kept images are for, changed by the events put to it.
package images

class ImageCache {
    /** The country the kept images are for (the last one reset). */
    var key: String? = null
        private set

    fun put(event: ImageEvent) {
        when (event) {
            is ImageEvent.Reset -> key = event.key
        }
    }
}
