/*
 * Property reference for RepayLoanState.amount; get casts the receiver and returns the primitive
 * double boxed as Any.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState
import kotlin.jvm.internal.PropertyReference1Impl

object AmountProperty : PropertyReference1Impl(
    RepayLoanState::class.java,
    "amount",
    "getAmount()D",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RepayLoanState).amount
}
