// Stand-in for the identity-verification SDK's image loader contract (the SDK is a third-party
// verification service that no package registry serves): a request for an image the service holds, by
// its id (a preview or the full image), and the loader that takes such requests.
package media

sealed class ImageRequest {
    class ById(val id: String, val preview: Boolean) : ImageRequest()
}

interface ImageLoader {
    fun load(request: ImageRequest)
}
