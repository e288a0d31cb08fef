/*
 * Row setup for selectable account items. Each call replaces the holder's bind step with an
 * AccountItemBinding built for this item, carrying the balance flag and the click callback.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountNetwork
import ui.binding.ViewBindingHelper
import app.databinding.SelectableItemBinding

class AccountBinder(
    private val showBalance: Boolean,
    private val onClick: (AccountNetwork) -> Unit,
) :
    (
    ViewBindingHelper<Stateful<AccountNetwork>, SelectableItemBinding>,
    Stateful<AccountNetwork>
) -> Unit {
    override fun invoke(
        holder: ViewBindingHelper<Stateful<AccountNetwork>, SelectableItemBinding>,
        item: Stateful<AccountNetwork>,
    ) {
        // A new binder is made per call because it captures this specific item.
        holder.onBind = AccountItemBinding(holder, showBalance, item, onClick)
    }
}
