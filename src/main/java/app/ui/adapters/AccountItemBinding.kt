/*
 * Fills one selectable account row. It first decides whether the account is blocked, then greys
 * the amount texts and currency icon if so. It shows either the split balance or only the currency
 * code, and installs a click listener built from the blocked state. The blocked flag is computed
 * first because the colours, the icon filter and the listener all depend on it.
 */
package app.ui.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SelectableItemBinding
import app.svg.loadCurrencyIcon
import app.ui.CommonUtils
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountNetwork
import ui.binding.ViewBindingHelper
import landedor.com.R

class AccountItemBinding(
    private val holder: ViewBindingHelper<Stateful<AccountNetwork>, SelectableItemBinding>,
    private val showBalance: Boolean,
    private val stateful: Stateful<AccountNetwork>,
    private val onClick: (AccountNetwork) -> Unit
) : (SelectableItemBinding, Stateful<AccountNetwork>) -> Unit {
    override fun invoke(binding: SelectableItemBinding, item: Stateful<AccountNetwork>) {
        val accountNetwork = item.item
        val context = holder.holder.itemView.context
        // An account counts as blocked if the wrapper marks it blocked or its blocked field is
        // above zero; zero or negative means not blocked. The lock icon visibility is set in both
        // branches, so a reused row never keeps the previous item's icon.
        val blocked = if (item.isBlocked || accountNetwork.blocked > 0) {
            binding.blockedIcon.visibility = View.VISIBLE
            true
        } else {
            binding.blockedIcon.visibility = View.GONE
            false
        }
        // The same colour goes to both amount texts: light grey when blocked, black otherwise.
        val color =
            ContextCompat.getColor(context, if (blocked) R.color.lightGray else R.color.black)
        binding.countText.setTextColor(color)
        binding.currencyDecimalText.setTextColor(color)

        binding.nameText.text = accountNetwork.name

        // Blocked accounts get a greyscale currency icon
        val colorMatrixColorFilter = if (showBalance) {
            // The balance is read from the constructor's Stateful and split into the parts before
            // and after the dot. The fractional part is then formatted with the currency through
            // the dot_decimal_currency string.
            val (beforeDot, afterDot) = CommonUtils.parseAndSplit(stateful.item.balance)
            binding.countText.text = beforeDot
            binding.currencyDecimalText.text =
                holder.getFormattedString(
                    R.string.dot_decimal_currency,
                    afterDot,
                    accountNetwork.currency
                )
            // A zero-saturation matrix renders the icon in greyscale; null clears any filter left
            // from an earlier bind.
            if (blocked) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0F) }) else null
        } else {
            binding.currencyDecimalText.text =
                accountNetwork.currency
            // Without a balance, the amount field is cleared and the currency code alone fills the
            // decimal text.
            binding.countText.text = null
            if (blocked) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0F) }) else null
        }
        binding.currencyIcon.loadCurrencyIcon(accountNetwork.currency)
        // The filter is set on every bind, so each row ends with either greyscale or no filter at
        // all.
        binding.currencyIcon.colorFilter = colorMatrixColorFilter

        // The listener is rebuilt on each bind so it holds this item and its current blocked flag.
        holder.setClickListener(
            AccountNetworkClickListener(blocked, onClick, item))
        // The filter tick is shown only while the item is marked selected.
        binding.selectedFilterIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
