/*
 * Renders an empty-state message from a ServiceEmptyStateItem. The title and description get fixed
 * text styles and black text. The strings, the icon drawable and the icon tint come from resource
 * ids on the item, and colours and strings are resolved through the helper.
 */
package app.ui.adapters

import android.view.View
import app.ui.binding.MessageViewBinding
import com.landedor.entity.ServiceEmptyStateItem
import ui.binding.ViewBindingHelper
import landedor.com.R

class EmptyStateTextBinder(
    private val colorResolver: ViewBindingHelper<ServiceEmptyStateItem, MessageViewBinding>,
) : Function2<MessageViewBinding, ServiceEmptyStateItem, Unit> {
    override fun invoke(
        holder: MessageViewBinding,
        item: ServiceEmptyStateItem,
    ) {
        with(holder.title) {
            // The text colour is set after setTextAppearance, so the explicit black wins over any
            // colour in the style.
            setTextAppearance(R.style.AppTheme_EmptyState_Title)
            setTextColor(colorResolver.getColor(R.color.black))
            visibility = View.VISIBLE
            text = colorResolver.getString(item.titleId)
        }
        with(holder.text) {
            setTextAppearance(R.style.AppTheme_EmptyState_Description)
            setTextColor(colorResolver.getColor(R.color.black))
            text = colorResolver.getString(item.textId)
        }
        with(holder.icon) {
            setImageResource(item.drawableId)
            setColorFilter(colorResolver.getColor(item.colorId))
            // Only the top padding changes: padding_4, truncated to whole pixels. The other sides
            // keep their current values.
            setPadding(
                paddingLeft,
                resources
                    .getDimension(R.dimen.padding_4)
                    .toInt(),
                paddingRight,
                paddingBottom,
            )
        }
    }
}
