/*
 * Applies partial updates to a category chip. For each payload entry, it recolours the text and
 * the frame tint from the current selection state, using the same colours as a full bind. It
 * leaves the name and the click listener unchanged, so those need a full bind to change.
 */
package app.ui.adapters

import android.content.res.ColorStateList
import app.databinding.FrameTextBinding
import com.landedor.entity.Stateful
import com.landedor.entity.help_center.VideoCategory
import ui.binding.DiffItem
import ui.binding.ViewBindingHelper
import landedor.com.R

class VideoCategoryListBinder(
    private val categoryColorResolver: ViewBindingHelper<Stateful<VideoCategory>, FrameTextBinding>,
) : Function3<FrameTextBinding, Stateful<VideoCategory>, List<DiffItem<*>>, Unit> {
    override fun invoke(
        pairBinding: FrameTextBinding,
        categoryStateful: Stateful<VideoCategory>,
        items: List<DiffItem<*>>,
    ) {
        items.forEach {
            // Every payload entry is cast to ListItemType, so an entry of any other type throws
            // ClassCastException. Entries other than Category are skipped, and repeated Category
            // entries just reapply the same colours.
            when (it as ListItemType) {
                ListItemType.Category -> {
                    pairBinding.text.setTextColor(
                        categoryColorResolver.getColor(
                            if (categoryStateful.isSelected) R.color.backgroundWhite else R.color.black,
                        ),
                    )
                    pairBinding.frame.backgroundTintList =
                        ColorStateList.valueOf(
                            categoryColorResolver.getColor(
                                if (!categoryStateful.isSelected) R.color.gray1 else R.color.black,
                            ),
                        )
                }
                else -> {}
            }
        }
    }
}
