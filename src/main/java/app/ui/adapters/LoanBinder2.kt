/*
 * Binds a loan row: shows the formatted loan info and fills the detail section through
 * bindLoanItem with the same onClick. It then makes the whole item view clickable through an
 * IndexedClickListener carrying this loan.
 */
package app.ui.adapters

import app.databinding.LoanItemHolder
import com.landedor.entity.services.loans.LoanPresentation
import normelin.IndexedClickListener
import ui.binding.ViewBindingHelper

class LoanBinder2(val onClick: (Int) -> Unit, val holder: ViewBindingHelper<LoanPresentation, LoanItemHolder>) :
    (LoanItemHolder, LoanPresentation) -> Unit {

    override fun invoke(loanItemHolder: LoanItemHolder, loanPresentation: LoanPresentation) {
        loanItemHolder.nameAndLoanAmount.setText(loanPresentation.prettyInfo)
        bindLoanItem(loanItemHolder.loanDetail, loanPresentation, onClick)
        holder.holder.itemView.setOnClickListener(IndexedClickListener(onClick, loanPresentation, 6))
    }
}
