/*
 * Row setup for loan details: full binds go to a LoanClickBinder with the selection callback, and
 * payload binds go to LoanActiveStateBinder.
 */
package app.ui.adapters

import app.databinding.LoanDetailBinding
import com.landedor.entity.services.loans.LoanPresentation
import ui.binding.ViewBindingHelper

class LoanBinder(private val onSelect: (Int) -> Unit) :
    (ViewBindingHelper<LoanPresentation, LoanDetailBinding>, LoanPresentation) -> Unit {
    override fun invoke(
        holder: ViewBindingHelper<LoanPresentation, LoanDetailBinding>,
        item: LoanPresentation,
    ) {
        holder.onBind = LoanClickBinder(onSelect)
        holder.onBindPayloads = LoanActiveStateBinder
    }
}
