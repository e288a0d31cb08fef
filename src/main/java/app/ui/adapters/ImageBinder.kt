package app.ui.adapters

import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ui.binding.ViewBindingHelper

/**
 * Replaces the helper's onBind for this row; the item must be a non-null String.
 */
class ImageBinder(
    val onImageClick: (ImageView) -> Unit
) : (Any?, Any?) -> Any? {
    override operator fun invoke(
        bi: Any?,
        item: Any?
    ): Any? {
        // Generics are erased, so only the ViewBindingHelper class is checked here.
        @Suppress("UNCHECKED_CAST")
        val helper = bi as ViewBindingHelper<String, ViewBinding>
        helper.onBind = ImageUrlBinder(
            b = helper,
            url = item as String,
            onImageClick = onImageClick
        )
        return Unit
    }
}
