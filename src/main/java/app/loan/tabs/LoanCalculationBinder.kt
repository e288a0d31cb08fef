/*
 * Callable that renders a loan calculation result. It shows the loan info block only when data is
 * present. When data is present, it copies several values into the views: the loan amount, the
 * three percent values, and the liquidation title and price. It also sets a threshold message
 * built from the liquidation percent.
 */
package app.loan.tabs

import androidx.core.view.isVisible
import com.landedor.loans.databinding.FragmentCreateLoanBinding as CreateLoanBinding
import app.ui.doubleOrZero
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import landedor.com.R

internal class LoanCalculationBinder(
    private val binding: CreateLoanBinding,
    private val fragment: CreateLoanFragment,
) : (LoanCalculationDataPresentation?) -> Unit {
    override fun invoke(data: LoanCalculationDataPresentation?) {
        binding.loanInfo.loanInfoContainer.isVisible = data != null
        // This runs before the null check, so null data still updates the collateral field through
        // doubleOrZero.
        binding.et_collateral_amount.setAmount(data?.collateralAmount.doubleOrZero())
        if (data != null) {
            fragment.binding.apply {
                loanInfo.loanAmountView.text = data.loanAmount
                monthlyPercent.value = data.monthlyPercentAmount
                ratePercent.value = data.ratePercent
                commonPercent.value = data.commonPercent
                liquidationTitle.text = data.liquidationTitle
                liquidationPrice.text = data.liquidationPrice
                liquidationThreshold.text = fragment.getString(
                    R.string.ltv_threshold_message,
                    data.liquidationPercent
                )
            }
        }
    }
}
