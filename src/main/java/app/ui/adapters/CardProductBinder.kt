/*
 * Binds a CardProduct into an ItemCardBinding, setting the title text, the icon and a click
 * listener that passes the bound item to onItemClick.
 */
package app.ui.adapters

import com.landedor.entity.CardProduct
import ui.binding.ViewBindingHelper
import app.ui.binding.ItemCardBinding

internal class CardProductBinder(
    private val delegate: ViewBindingHelper<CardProduct, ItemCardBinding>,
    private val onItemClick: (item: CardProduct) -> Unit,
) : (ItemCardBinding, CardProduct) -> Unit {
    override fun invoke(holder: ItemCardBinding, item: CardProduct) {
        delegate.setClickListener { onItemClick(item) }

        // The title resource is resolved through the delegate.
        holder.title.text = delegate.getString(item.titleRes)
        holder.icon.setImageResource(item.drawableRes)
    }
}
