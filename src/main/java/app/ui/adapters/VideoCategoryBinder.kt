/*
 * Binds one video category chip and writes the category name as its text. Selection state picks
 * the colours: a selected chip gets backgroundWhite text on a black tint, and an unselected chip
 * gets black text on gray1. A click on the frame goes to an ItemClickListener built from
 * onCategoryClick, the Stateful item and the value 1.
 */
package app.ui.adapters

import android.content.res.ColorStateList
import app.databinding.FrameTextBinding
import app.deposit.creation.ItemClickListener
import com.landedor.entity.Stateful
import com.landedor.entity.help_center.VideoCategory
import ui.binding.ViewBindingHelper
import landedor.com.R

class VideoCategoryBinder(
    private val categoryColorResolver: ViewBindingHelper<Stateful<VideoCategory>, FrameTextBinding>,
    private val onCategoryClick: (Int) -> Unit,
) : Function2<FrameTextBinding, Stateful<VideoCategory>, Unit> {
    override fun invoke(
        pairBinding: FrameTextBinding,
        categoryStateful: Stateful<VideoCategory>,
    ) {
        pairBinding.text.text = categoryStateful.item.name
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
        // The listener is rebuilt on every bind, so it always carries the Stateful that was bound
        // here.
        pairBinding.frame.setOnClickListener(
            ItemClickListener(
                onCategoryClick,
                categoryStateful,
                1,
            ),
        )
    }
}
