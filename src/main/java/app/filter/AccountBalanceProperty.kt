/*
 * Exposes RepayLoanState.accountBalance as a property reference whose get casts the receiver to
 * RepayLoanState and returns the nullable balance.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState
import kotlin.jvm.internal.PropertyReference1Impl

object AccountBalanceProperty : PropertyReference1Impl(
    RepayLoanState::class.java,
    "accountBalance",
    "getAccountBalance()Ljava/lang/Double;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RepayLoanState).accountBalance
}
