/*
 * Callable that shows the minimum and maximum loan limits, hiding the limits container when given
 * null. For non-null limits it also sets the loan amount field to the parsed minimum, so every new
 * limits value overwrites any amount already entered.
 */
package app.loan.tabs

import androidx.core.view.isVisible
import com.landedor.loans.databinding.FragmentCreateLoanBinding as CreateLoanBinding
import app.ui.parseNumber
import com.landedor.entity.MaxMinString
import landedor.com.R

internal class LimitsBinder(
    private val binding: CreateLoanBinding,
    private val fragment: CreateLoanFragment,
) : (MaxMinString?) -> Unit {
    override fun invoke(limit: MaxMinString?) {
        binding.limitsContainer.isVisible = limit != null
        if (limit != null) {
            // The currency is read from the store's state at call time, not from a State captured
            // at construction.
            val loanCurrency = fragment.store.getState().selectedLoanCurrency
            fragment.binding.apply {
                et_loan_amount.setAmount(limit.min.parseNumber())
                minLimitText.text = fragment.getString(
                    R.string.min_limit,
                    fragment.getString(
                        R.string.space_values_not_translatable,
                        limit.min.toString(),
                        loanCurrency,
                    )
                )
                maxLimitText.text = fragment.getString(
                    R.string.max_limit,
                    fragment.getString(
                        R.string.space_values_not_translatable,
                        limit.max.toString(),
                        loanCurrency
                    )
                )
            }
        }
    }
}
