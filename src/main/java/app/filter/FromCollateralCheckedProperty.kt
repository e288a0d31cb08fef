/*
 * Property reference reading RepayLoanState.isFromCollateralChecked; get casts any receiver to
 * RepayLoanState, so another type throws ClassCastException.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState
import kotlin.jvm.internal.PropertyReference1Impl

object FromCollateralCheckedProperty : PropertyReference1Impl(
    RepayLoanState::class.java,
    "isFromCollateralChecked",
    "isFromCollateralChecked()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RepayLoanState).isFromCollateralChecked
}
