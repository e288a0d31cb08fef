/*
 * Fills a video card with the category name, preview text and image from the bound item. It sets a
 * click listener only on the image, built from the callback, the item and a fixed argument of 5.
 */
package app.ui.adapters

import app.databinding.VideoCardBinding
import app.svg.loadWithPlaceholders
import com.landedor.entity.help_center.VideoEntity
import normelin.IndexedClickListener

/**
 * Binds a video card and handles taps on its image.
 */
class VideoItemBinder(private val onClick: (url: String) -> Unit)
    : (VideoCardBinding, VideoEntity) -> Unit
{
    override fun invoke(binding: VideoCardBinding, item: VideoEntity) {
        binding.tvCategory.setText(item.category.name)

        binding.tvPreview.setText(item.preview)

        binding.ivImage.loadWithPlaceholders(item.imageUrl)

        // A new listener is created on every bind, so a recycled card always reports the item
        // bound most recently.
        binding.ivImage.setOnClickListener(IndexedClickListener(onClick, item, 5))
    }
}
