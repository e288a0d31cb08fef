/*
 * Dispatches RepayLoanAction.Confirmed to the fragment's store; the fragment hands it to the
 * confirmation screen.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanAction

internal class OnConfirmAction(private val fragment: RepayLoanFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.store
            .dispatch(RepayLoanAction.Confirmed)
    }

}
