/*
 * Sets the helper's onBind to an ImageUrlBinder that captures this call's item string as the image
 * URL, plus the click callback. Each call replaces the previous onBind.
 */
package app.ui.adapters

import android.widget.ImageView
import app.databinding.ImagePairBinding
import ui.binding.ViewBindingHelper

class ImageBinder(
    val onImageClick: (ImageView) -> Unit
) : (ViewBindingHelper<String, ImagePairBinding>, String) -> Unit {
    override operator fun invoke(
        helper: ViewBindingHelper<String, ImagePairBinding>,
        item: String
    ) {
        helper.onBind = ImageUrlBinder(
            adapter = helper,
            imageUrl = item,
            onImageClick = onImageClick
        )
    }
}
