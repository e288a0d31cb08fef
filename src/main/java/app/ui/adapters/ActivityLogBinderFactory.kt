/*
 * Wires an activity-log row: each invoke creates an ActivityLogItemBinder that captures the
 * helper, the item passed at that moment and the click callback, then stores it as the helper's
 * onBind.
 */
package app.ui.adapters

import com.landedor.entity.user.ActivityLogPresentation
import app.databinding.ListRowBinding
import ui.binding.ViewBindingHelper

internal class ActivityLogBinderFactory(
    private val onItemClick: (ActivityLogPresentation) -> Unit
) : Function2<ViewBindingHelper<ActivityLogPresentation, ListRowBinding>,
    ActivityLogPresentation, Unit> {
    override fun invoke(
        helper: ViewBindingHelper<ActivityLogPresentation, ListRowBinding>,
        item: ActivityLogPresentation
    ) {
        helper.onBind = ActivityLogItemBinder(helper, item, onItemClick)
    }
}
