/*
 * Writes the entered amount, formatted and followed by the fragment's currency, into the continue
 * block's amount text.
 */
package app.loan.collateral

import app.ui.CommonUtils
import app.ui.formatDecimal
import landedor.com.R

class ActualAmountTextUpdater(private val fragment: AddCollateralAmountFragment) : Function1<Double, Unit> {
    override fun invoke(number: Double) {
        fragment.binding.llContinueBlock.amountText.text = fragment.getString(
            R.string.space_values_not_translatable, CommonUtils.formatDecimal(number, 2, 0, 2), fragment.currency
        )
    }
}
