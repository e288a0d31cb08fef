/*
 * Partial rebind for loan rows. For each payload equal to LoanKind.LTV, it refreshes the
 * active-state views, but only when the loan's state is Active.
 */
package app.ui.adapters

import app.databinding.LoanDetailBinding
import ui.binding.DiffItem
import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatePresentation

object LoanActiveStateBinder :
    (LoanDetailBinding, LoanPresentation, @JvmSuppressWildcards List<DiffItem<*>>) -> Unit {
    override fun invoke(binding: LoanDetailBinding, item: LoanPresentation, diff: @JvmSuppressWildcards List<DiffItem<*>>) {
        diff.forEach {
            // Other payloads and non-active states leave the views untouched. Each duplicate LTV
            // entry triggers another bind.
            if (it == LoanKind.LTV) {
                ((item.state as? LoanStatePresentation.Active))?.let {
                    bindActiveState(binding, it)
                }
            }
        }
    }
}
