/*
 * Sets the second text to the pledge-currency message with the currency highlighted in black; a
 * null currency leaves the existing text.
 */
package app.filter

import app.ui.ViewUtils
import landedor.com.R

class PledgeCurrencyRenderer(private val fragment: RepayLoanFragment) : (String?) -> Unit {
    override fun invoke(it: String?) {
        it?.let { currency ->
            fragment.getViewBinding().secondText.text = ViewUtils.highlightSpans(
                    fragment.getBlackColor(),
                    fragment.getString(R.string.amount_in_pledge_currency_s, currency),
                    currency
            )
        }
    }
}
