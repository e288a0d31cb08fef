/*
 * Provides the payment-row bind step, which installs a per-item onBind lambda on the helper to
 * fill name, time, amount parts, collateral text and currency icon.
 */
package app.ui.adapters

import app.databinding.LoanPaymentBinding
import app.svg.loadCurrencyIcon
import com.landedor.entity.services.loans.LoanPaymentPresentation
import ui.binding.ViewBindingHelper

/**
 * The item passed in is ignored; the installed lambda reads whatever item the helper later hands
 * it.
 */
internal val LoanPaymentBindAction: (
    ViewBindingHelper<LoanPaymentPresentation, LoanPaymentBinding>,
    LoanPaymentPresentation
) -> Unit = { holder, _ ->
    holder.onBind = { binding, item ->
        binding.tvName.text = item.name
        binding.tvTime.text = item.timeString

        binding.tvAmountCurrency.text = item.currency

        binding.tvAmountDecimal.text = item.amountDecimal

        binding.tvAmountInt.text = item.amountInt

        // A repayment from the collateral shows what it took of it; any other shows none.
        binding.tvCollateralAmount.text = item.collateralString

        binding.ivCurrencyIcon.loadCurrencyIcon(item.currency)
    }
}
