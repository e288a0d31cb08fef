package app.ui.adapters

import app.databinding.LoanPaymentBinding
import app.images.loadCurrencyIcon
import com.landedor.entity.services.loans.LoanPaymentPresentation
import ui.binding.ViewBindingHelper

/**
 * Only registers onBind; the views are filled from the item passed to that callback, not the one
 * given here.
 */
internal val LoanPaymentBindAction: (
    ViewBindingHelper<LoanPaymentPresentation, LoanPaymentBinding>,
    LoanPaymentPresentation
) -> Unit = { holder, _ ->
    holder.onBind = { binding, item ->
        binding.tvName.text = item.operationName
        binding.tvTime.text = item.dateTime

        binding.tvAmountCurrency.text = item.amountCurrency

        binding.tvAmountDecimal.text = item.amountDecimal

        binding.tvAmountInt.text = item.amountInt

        binding.ivCurrencyIcon.loadCurrencyIcon(item.loanCurrency)
    }
}
