/*
 * Shows the payment accounts through the presenter in the fragment's child fragment manager, but
 * only while the state has no card status or no presentation at all.
 */
package app.cardorder3

import android.view.View

class StatusDialogAction(
    private val fragment: CardOrderFragment2
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (fragment.store.stateFlow.value.cardOrderInfoPresentation?.cardStatus == null) {
            fragment.presenter.showAccounts(
                fragment.store.stateFlow.value.paymentAccounts,
                fragment.childFragmentManager
            )
        }
    }
}
