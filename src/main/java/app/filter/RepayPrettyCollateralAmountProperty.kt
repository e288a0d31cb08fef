/*
 * Property reference for RepayLoanState.repayPrettyCollateralAmount; get casts the receiver to
 * RepayLoanState and returns that string value.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState
import kotlin.jvm.internal.PropertyReference1Impl

object RepayPrettyCollateralAmountProperty : PropertyReference1Impl(
    RepayLoanState::class.java,
    "repayPrettyCollateralAmount",
    "getRepayPrettyCollateralAmount()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RepayLoanState).repayPrettyCollateralAmount
}
