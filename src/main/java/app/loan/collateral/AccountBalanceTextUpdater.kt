/*
 * Shows the available balance on the account, or hides the label when the state has no balance.
 */
package app.loan.collateral

import androidx.core.view.isVisible
import app.ui.CommonUtils
import app.ui.formatDecimal
import landedor.com.R

class AccountBalanceTextUpdater(private val fragment: AddCollateralAmountFragment) : Function1<Double?, Unit> {
    override fun invoke(number: Double?) {
        // Visibility is set before the null check, so a null balance hides any text left from an
        // earlier value.
        fragment.binding.tvAvailableOnAccount.isVisible = number != null
        if (number != null) {
            val textView = fragment.binding.tvAvailableOnAccount
            // The amount is formatted by CommonUtils.formatDecimal and joined with the fragment's
            // currency through space_values_not_translatable; that result then fills the
            // available_on_account template.
            val string = fragment.getString(
                R.string.available_on_account, fragment.getString(
                    R.string.space_values_not_translatable, CommonUtils.formatDecimal(number, 2, 0, 2), fragment.currency
                )
            )
            textView.text = string
        }
    }
}
