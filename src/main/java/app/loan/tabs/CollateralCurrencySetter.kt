package app.loan.tabs

import app.loan.databinding.CreateLoanBinding

internal class CollateralCurrencySetter(
    private val binding: CreateLoanBinding,
) : (String) -> Unit {
    /**
     * Only the collateral amount input gets this currency.
     */
    override fun invoke(value: String) {
        binding.collateralAmountInput.setCurrency(value)
    }
}
