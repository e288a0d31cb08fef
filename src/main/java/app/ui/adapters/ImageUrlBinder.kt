/*
 * Binds an image row. It attaches a click listener that hands out the image view, then loads the
 * URL captured at construction into that view with placeholders.
 */
package app.ui.adapters

import android.widget.ImageView
import app.databinding.ImagePairBinding
import ui.binding.ViewBindingHelper
import app.svg.loadWithPlaceholders

internal class ImageUrlBinder(
    private val adapter: ViewBindingHelper<String, ImagePairBinding>,
    private val imageUrl: String,
    private val onImageClick: (ImageView) -> Unit
) : Function2<ImagePairBinding, String, Unit> {
    override operator fun invoke(
        holder: ImagePairBinding,
        item: String
    ) {
        adapter.setClickListener(ImageClickListener(onImageClick, holder))
        holder.secondImage.loadWithPlaceholders(imageUrl)
    }
}
