/*
 * Callable that takes a nullable balance and shows it in the available-balance text, hiding that
 * view when the balance is null. The text nests two string resources: the formatted balance paired
 * with the collateral currency, read from the State instance passed to the constructor.
 */
package app.loan.tabs

import androidx.core.view.isVisible
import com.landedor.loans.databinding.FragmentCreateLoanBinding as CreateLoanBinding
import app.ui.formatDecimal
import landedor.com.R

internal class AvailableBalanceBinder(
    private val binding: CreateLoanBinding,
    private val fragment: CreateLoanFragment,
    private val state: State,
) : (Double?) -> Unit {
    override fun invoke(balance: Double?) {
        binding.availableBalanceText.isVisible = balance != null
        if (balance != null) {
            binding.availableBalanceText.text = fragment.getString(
                R.string.available_on_account,
                fragment.getString(
                    R.string.space_values_not_translatable,
                    balance.formatDecimal(0, 0, 3),
                    state.selectedCollateralCurrency
                )
            )
        }
    }
}
