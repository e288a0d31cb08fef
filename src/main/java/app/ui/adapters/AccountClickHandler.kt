/*
 * Row setup for account balance items. It replaces the holder's bind step with an
 * AccountBalanceBinder that gets the holder and the account-id click callback.
 */
package app.ui.adapters

import app.databinding.AccountBalanceHolder
import com.landedor.entity.account.AccountPresentation
import ui.binding.ViewBindingHelper

class AccountClickHandler(private val onClick: (accountId: String) -> Unit) :
    (ViewBindingHelper<AccountPresentation, AccountBalanceHolder>, AccountPresentation) -> Unit {
    override fun invoke(
        holder: ViewBindingHelper<AccountPresentation, AccountBalanceHolder>,
        item: AccountPresentation,
    ) {
        holder.onBind = AccountBalanceBinder(holder, onClick)
    }
}
