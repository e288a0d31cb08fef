/*
 * Fills one history row's views from a DepositDetailHistoryInfoPresentation: the time, the
 * currency icon, the title, the previous amount and the bonus. The adapter supplies the formatted
 * strings and colors.
 */
package app.deposit.detail

import account.binding.ProfileItemBinding
import app.deposit.model3.DepositDetailHistoryInfoPresentation
import app.svg.loadCurrencyIcon
import ui.binding.ViewBindingHelper as ViewHolderAdapter
import landedor.com.R

internal class HistoryItemBinder(private val itemAdapter: ViewHolderAdapter<DepositDetailHistoryInfoPresentation, ProfileItemBinding>) :
    (ProfileItemBinding, DepositDetailHistoryInfoPresentation) -> Unit {
    override fun invoke(p1: ProfileItemBinding, p2: DepositDetailHistoryInfoPresentation): Unit = with(p1) {
        roleText.text = p2.prettyTime
        avatar.loadCurrencyIcon(p2.currency)
        statusText.text = p2.title
        // The previous amount comes as an integer part and a decimal part that already carries the
        // currency, and the integer_dot_decimal format joins them.
        nameText.text = itemAdapter.getFormattedString(
            R.string.integer_dot_decimal,
            p2.previousAmountInt,
            p2.previousAmountDecimalWithCurrency
        )
        emailText.text = itemAdapter.getFormattedString(
            R.string.value_dot,
            p2.bonusInt
        )
        // Both bonus views are set to green on each bind.
        emailText.setTextColor(itemAdapter.getColor(R.color.green))
        phoneText.text = p2.bonusDecimalWithCurrency
        phoneText.setTextColor(itemAdapter.getColor(R.color.green))
    }
}
