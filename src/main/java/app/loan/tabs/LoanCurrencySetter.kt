/*
 * Callable that copies a currency string into the loan amount field's currency.
 */
package app.loan.tabs

import com.landedor.loans.databinding.FragmentCreateLoanBinding as CreateLoanBinding

internal class LoanCurrencySetter(
    private val binding: CreateLoanBinding,
) : (String) -> Unit {
    override fun invoke(value: String) {
        binding.et_loan_amount.currency = value
    }
}
