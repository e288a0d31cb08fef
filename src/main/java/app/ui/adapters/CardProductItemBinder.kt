package app.ui.adapters

import com.landedor.entity.CardProduct
import ui.binding.ViewBindingHelper

class CardProductItemBinder(
    private val onItemClick: (CardProduct) -> Unit,
) : (ViewBindingHelper<ItemNewCardBinding>, CardProduct) -> Unit {
    override fun invoke(
        view: ViewBindingHelper<ItemNewCardBinding>,
        model: CardProduct,
    ) {
        // The model is not used here. Binding is deferred to CardProductBinder through onBind.
        view.onBind = CardProductBinder(view, onItemClick)
    }
}
