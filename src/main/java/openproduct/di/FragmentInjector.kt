/*
 * Declares a Component2 that injects dependencies into AddCollateralAmountFragment.
 */
package openproduct.di

import app.loan.collateral.AddCollateralAmountFragment
import di.Component2

interface FragmentInjector : Component2 {
    fun inject(fragment: AddCollateralAmountFragment)
}
