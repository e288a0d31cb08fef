/*
 * Sets up a loan row's bind handlers each time the delegate calls it. The constructor's
 * tab-selection callback is passed to the full-bind handler together with the helper.
 */
package app.ui.adapters

import app.databinding.LoanItemHolder
import com.landedor.entity.services.loans.LoanPresentation
import ui.binding.ViewBindingHelper

class LoanItemBinder(
    private val onTabSelected: (Int) -> Unit,
) : (ViewBindingHelper<LoanPresentation, LoanItemHolder>, LoanPresentation) -> Unit {
    override fun invoke(
        view: ViewBindingHelper<LoanPresentation, LoanItemHolder>,
        model: LoanPresentation,
    ) {
        // Full binds go through LoanBinder2. Payload-only rebinds use LoanStateUpdater.
        view.onBind = LoanBinder2(onTabSelected, view)
        view.onBindPayloads = LoanStateUpdater
    }
}
