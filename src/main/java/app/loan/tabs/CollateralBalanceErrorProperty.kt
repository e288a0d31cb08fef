package app.loan.tabs

import kotlin.jvm.internal.PropertyReference1Impl

object CollateralBalanceErrorProperty : PropertyReference1Impl(CreateLoanFeature.State2::class.java, "isCollateralBalanceNotEnough", "isCollateralBalanceNotEnough()Z", 0) {

    /**
     * Receiver must be State2; any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CreateLoanFeature.State2).isCollateralBalanceNotEnough
    }
}
