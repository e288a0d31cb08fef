package app.loan.tabs

import androidx.core.view.isVisible
import app.loan.databinding.CreateLoanBinding
import app.ui.doubleOrZero
import app.ui.formatPlain
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import landedor.com.R

internal class LoanCalculationBinder(
    private val binding: CreateLoanBinding,
    private val fragment: CreateLoanFragment,
) : (LoanCalculationDataPresentation?) -> Unit {
    override fun invoke(data: LoanCalculationDataPresentation?) {
        // On null the texts below are not cleared; they keep their last values while hidden.
        binding.loanInfo.loanInfoContainer.isVisible = data != null
        // Runs for null data as well, so the collateral input is rewritten on every call.
        binding.collateralAmountInput.setAmount(doubleOrZero(data?.collateralAmount).formatPlain())
        if (data != null) {
            fragment.binding.apply {
                loanInfo.loanAmountView.text = data.loanAmount
                monthlyPercent.setValue(data.monthlyPercentAmount)
                ratePercent.setValue(data.ratePercent)
                commonPercent.setValue(data.commonPercent)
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
