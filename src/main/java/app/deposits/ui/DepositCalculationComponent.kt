/*
 * A Component2 whose one method shows deposit calculation for a DepositAboutFragment.
 */
package app.deposits.ui

import deposit.about.ui.DepositAboutFragment
import di.Component2

interface DepositCalculationComponent : Component2 {
    fun showDepositCalculation(baseFragment: DepositAboutFragment)
}
