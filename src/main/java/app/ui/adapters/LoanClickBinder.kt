package app.ui.adapters

import app.databinding.LoanDetailBinding
import com.landedor.entity.services.loans.LoanPresentation

class LoanClickBinder(private val onLoanSelected: (Int) -> Unit) :
    Function2<LoanDetailBinding, LoanPresentation, Unit> {
    override fun invoke(
        loanDetailBinding: LoanDetailBinding,
        loan: LoanPresentation,
    ) {
        // All view setup is left to onLoanBind, which also gets the selection callback.
        onLoanBind(loanDetailBinding, loan, onLoanSelected)
    }
}
