/*
 * Callable that copies a currency string into the collateral amount field's currency.
 */
package app.loan.tabs

import com.landedor.loans.databinding.FragmentCreateLoanBinding as CreateLoanBinding

internal class CollateralCurrencySetter(
    private val binding: CreateLoanBinding,
) : (String) -> Unit {
    override fun invoke(value: String) {
        binding.et_collateral_amount.currency = value
    }
}
