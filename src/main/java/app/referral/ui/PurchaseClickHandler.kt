/*
 * Dispatches Action.PurchaseClick to the fragment's store for any clicked view; the view itself is
 * ignored.
 */
package app.referral.ui

import android.view.View

class PurchaseClickHandler(private val fragment: ReferralProgramFragment) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.store.dispatch(Action.PurchaseClick)
    }
}
