/*
 * Handles diff payloads for a loan item: each payload equal to LoanKind.LTV rebinds
 * holder.loanDetails via bindActiveState, provided the presentation's state is Active; other
 * payloads and states change nothing.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatePresentation
import app.databinding.LoanItemHolder
import ui.binding.DiffItem

internal object LoanStateUpdater : (LoanItemHolder, LoanPresentation, List<DiffItem>) -> Unit {
    override fun invoke(
        holder: LoanItemHolder,
        presentation: LoanPresentation,
        payloads: List<DiffItem>,
    ) {
        // Duplicate LTV entries rebind once per entry.
        for (diff in payloads) {
            if (diff == LoanKind.LTV) {
                val active = presentation.state as? LoanStatePresentation.Active
                if (active != null) {
                    bindActiveState(holder.loanDetails, active)
                }
            }
        }
    }
}
