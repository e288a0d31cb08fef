/*
 * Fills a loan schedule row from the payment captured at construction. It capitalizes the title,
 * formats the amount with its currency, wires the pay button to report the payment id as a string,
 * and shows or hides the paid, due and pay views from the payment flags.
 */
package app.ui.adapters

import androidx.core.view.isVisible
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import app.databinding.LoanScheduleBinding
import ui.binding.ViewBindingHelper
import java.util.Locale
import landedor.com.R

internal class LoanSchedulePaymentBinder(
    private val adapter: ViewBindingHelper<LoanSchedulePaymentPresentation, LoanScheduleBinding>,
    private val presentation: LoanSchedulePaymentPresentation,
    private val currency: String,
    private val onPayClick: (String) -> Unit
) : Function2<LoanScheduleBinding, LoanSchedulePaymentPresentation, Unit> {
    override fun invoke(
        holder: LoanScheduleBinding,
        item: LoanSchedulePaymentPresentation
    ) {
        // Rewrites the title from its own current text, so only the first character changes; for
        // example "march" becomes "March", and an empty title stays empty.
        holder.titleText.setText(
            holder.titleText.text.toString()
                .replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        )
        holder.amountText.text =
            adapter.getFormattedString(
                R.string.space_values_not_translatable,
                presentation.amount,
                currency
            )
        holder.deadlineText.text = presentation.deadline
        holder.payButton.setOnClickListener { onPayClick(presentation.id.toString()) }
        holder.paidIcon.isVisible = presentation.isPayed
        holder.titleText.isVisible = presentation.isPayed
        // The pay button appears only for unpaid entries with isPayVisible set. A paid entry hides
        // the button and the due text and shows the paid icon and title instead.
        holder.payButton.isVisible = !presentation.isPayed && presentation.isPayVisible
        holder.dueText.isVisible = !presentation.isPayed
        // An unavailable payment keeps its button shown but disabled, at half opacity.
        holder.payButton.isEnabled = presentation.isAvailableToPay
        holder.payButton.alpha = if (presentation.isAvailableToPay) 1f else 0.5f
        holder.numberText.text = presentation.id.toString()
    }
}
