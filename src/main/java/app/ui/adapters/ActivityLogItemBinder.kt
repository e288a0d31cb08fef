/*
 * Fills an activity-log row from the presentation captured at construction. It registers a click
 * action on the helper, then sets the platform icon, a status drawable as the divider background,
 * the operation text and the formatted date.
 */
package app.ui.adapters

import androidx.core.content.ContextCompat
import com.landedor.entity.user.ActivityLogPresentation
import app.databinding.ListRowBinding
import ui.binding.ViewBindingHelper

internal class ActivityLogItemBinder(
    private val adapter: ViewBindingHelper<ActivityLogPresentation, ListRowBinding>,
    private val presentation: ActivityLogPresentation,
    private val onItemClick: (ActivityLogPresentation) -> Unit
) : Function2<ListRowBinding, ActivityLogPresentation, Unit> {
    override fun invoke(
        binding: ListRowBinding,
        item: ActivityLogPresentation
    ) {
        // The click action holds the captured presentation rather than the item argument, so
        // clicks report the entry this binder was built for.
        adapter.setClickListener(
            ActivityLogClickAction(
                onItemClick,
                presentation
            )
        )
        binding.icon.setImageDrawable(adapter.getDrawable(presentation.platform.iconRes))
        val context = adapter.holder.itemView.context
        // The context comes from the holder's item view because ContextCompat needs one to resolve
        // the status drawable resource.
        binding.divider.background = ContextCompat.getDrawable(
            context,
            presentation.status.statusDrawableRes
        )
        binding.valueText.text = presentation.operation
        binding.titleText.text = presentation.prettyDate
    }
}
