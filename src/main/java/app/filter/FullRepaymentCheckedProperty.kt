/*
 * Property reference reading RepayLoanState.isFullRepaymentChecked; get casts any receiver to
 * RepayLoanState, so another type throws ClassCastException.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState
import kotlin.jvm.internal.PropertyReference1Impl

object FullRepaymentCheckedProperty : PropertyReference1Impl(
    RepayLoanState::class.java,
    "isFullRepaymentChecked",
    "isFullRepaymentChecked()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RepayLoanState).isFullRepaymentChecked
}
