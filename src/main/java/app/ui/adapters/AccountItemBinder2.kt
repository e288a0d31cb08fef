/*
 * Row binder for the account picker: each invoke writes one Stateful<AccountPresentation> into the
 * row's views and installs a new click listener through the shared ViewBindingHelper.
 */
package app.ui.adapters

import accounts.binding.AccountItemBinding
import android.view.View
import androidx.core.content.ContextCompat
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import ui.binding.ViewBindingHelper
import landedor.com.R

/**
 * Binds one row of the account picker: the name, the balance (or its hidden form when balances
 * are not shown), the blocked and selected marks. A blocked account can't be picked.
 */
class AccountItemBinder2(
    private val helper: ViewBindingHelper<Stateful<AccountPresentation>, AccountItemBinding>,
    private val showBalance: Boolean,
    private val onSelect: (AccountPresentation) -> Unit
) : (AccountItemBinding, Stateful<AccountPresentation>) -> Unit {
    override fun invoke(binding: AccountItemBinding, item: Stateful<AccountPresentation>) {
        val account = item.item
        // A row counts as blocked when either the list state or the account itself says so; this
        // one flag drives the icon, the grey colour and the click guard.
        val blocked = item.isBlocked || account.isBlocked
        binding.blockedIcon.visibility = if (blocked) View.VISIBLE else View.GONE
        // A blocked row replaces the account's own count colour with lightGray, and both amount
        // texts get the same colour.
        val color = ContextCompat.getColor(helper.context, if (blocked) R.color.lightGray else account.countTextColor)
        binding.countText.setTextColor(color)
        binding.currencyDecimalText.setTextColor(color)

        binding.nameText.text = account.title
        if (showBalance) {
            binding.countText.text = account.count
            binding.currencyDecimalText.text = account.currencyWithDecimal
        } else {
            binding.countText.text = account.hiddenCount
            binding.currencyDecimalText.text = account.hiddenCurrencyWithDecimal
        }
        binding.selectedFilterIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // The listener captures this bind's blocked flag and account, so a recycled row acts on
        // the item bound last.
        helper.setClickListener { if (!blocked) onSelect(account) }
    }
}
