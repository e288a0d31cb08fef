/*
 * Sets up a card product row by installing a CardProductBinder as the helper's onBind handler. The
 * binder gets the same helper and the click callback passed to the constructor.
 */
package app.ui.adapters

import com.landedor.entity.CardProduct
import ui.binding.ViewBindingHelper
import app.ui.binding.ItemCardBinding

class CardProductItemBinder(
    private val onItemClick: (CardProduct) -> Unit,
) : (ViewBindingHelper<CardProduct, ItemCardBinding>, CardProduct) -> Unit {
    override fun invoke(
        view: ViewBindingHelper<CardProduct, ItemCardBinding>,
        model: CardProduct,
    ) {
        view.onBind = CardProductBinder(view, onItemClick)
    }
}
