/*
 * Shows the account balance in the first text, highlighted in black with the repayment currency,
 * or hides that text when the balance is null.
 */
package app.filter

import android.view.View
import app.ui.ViewUtils
import landedor.com.R

class AccountBalanceRenderer(private val fragment:RepayLoanFragment) : (Double?) -> Unit {
    override fun invoke(accountBalance: Double?) {
        // The currency comes from the actual repayment amount in the DTO, not from the balance
        // state.
        val currency = fragment.getRepayLoanDTO().actualRepaymentAmount.currency
        // A null balance only hides the view, so the previous text stays on it.
        fragment.getViewBinding().firstText.visibility = if (accountBalance == null) View.GONE else View.VISIBLE
        accountBalance?.let {
            // The same "$it" and currency strings are passed again as the parts to highlight.
            fragment.getViewBinding().firstText.text = ViewUtils.highlightSpans(
                    fragment.getBlackColor(),
                    fragment.getString(
                            R.string.available_on_account,
                            fragment.getString(R.string.space_values_not_translatable, "$it", currency)
                    ), "$it", currency
            )
        }
    }
}
