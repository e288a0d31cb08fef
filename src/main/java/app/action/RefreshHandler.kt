/*
 * Sends ShowLoadingAction to the fragment's store when the error view requests a refresh.
 */
package app.action

import android.view.View

internal class RefreshHandler(private val owner: LoanPaymentScheduleFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        owner.store.accept(LoanPaymentScheduleFeature.Action.ShowLoadingAction)
    }
}
