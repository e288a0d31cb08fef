// Stand-in for the identity-verification SDK's image loader of the document selector (the SDK is a
// third-party verification service that no package registry serves), reached through the SDK's
// service locator: it keeps the image ids requested, in order, each once, for the selector to show.
package core

import media.ImageLoader
import media.ImageRequest

class ImageLoaderImpl : ImageLoader {
    val requested = LinkedHashSet<String>()

    override fun load(request: ImageRequest) {
        if (request is ImageRequest.ById) requested.add(request.id)
    }
}

object ServiceLocator {
    val imageLoader: ImageLoader? = ImageLoaderImpl()
}
