/*
 * Fills the selected-account header from an AccountPresentation: the currency icon, the
 * whole-amount text, a decimals-plus-currency string and the account title.
 */
package account.statement

import app.svg.loadCurrencyIcon
import app.ui.splitDecimal
import com.landedor.entity.account.AccountPresentation
import landedor.com.R

class AccountHeaderBinder(private val fragment: AccountStatementFragment) : (AccountPresentation) -> Unit {
    override fun invoke(account: AccountPresentation) {
        // splitDecimal yields two parts: the first goes to countText, and the second goes into
        // dot_decimal_currency together with the currency.
        val (amountText, decimals) = account.balance.splitDecimal()
        fragment.binding.selectedAccount.apply {
            currencyIcon.loadCurrencyIcon(account.currency)
            countText.text = amountText
            currencyDecimalText.text = fragment.getString(R.string.dot_decimal_currency, decimals, account.currency)
            nameText.text = account.title
        }
    }
}
