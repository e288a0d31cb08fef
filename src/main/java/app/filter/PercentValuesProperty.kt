/*
 * Property reference for RepayLoanState.percentValues; get casts the receiver and returns the List
 * stored in the state.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState
import kotlin.jvm.internal.PropertyReference1Impl

object PercentValuesProperty : PropertyReference1Impl(
    RepayLoanState::class.java,
    "percentValues",
    "getPercentValues()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RepayLoanState).percentValues
}
