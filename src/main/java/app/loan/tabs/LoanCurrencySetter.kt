package app.loan.tabs

import app.loan.databinding.CreateLoanBinding

internal class LoanCurrencySetter(
    private val binding: CreateLoanBinding,
) : (String) -> Unit {
    /**
     * Only the loan amount input gets this currency.
     */
    override fun invoke(value: String) {
        binding.loanAmountInput.setCurrency(value)
    }
}
