package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation
import ui.binding.ViewBindingHelper

class LoanItemBinder(
    private val onTabSelected: (Int) -> Unit,
) : (ViewBindingHelper<ItemLoanBinding>, LoanPresentation) -> Unit {
    override fun invoke(
        view: ViewBindingHelper<ItemLoanBinding>,
        model: LoanPresentation,
    ) {
        // Full binds go through LoanBinder. Payload-only rebinds use LoanStateUpdater.
        view.onBind = LoanBinder(onTabSelected, view)
        view.onBindPayloads = LoanStateUpdater
    }
}
