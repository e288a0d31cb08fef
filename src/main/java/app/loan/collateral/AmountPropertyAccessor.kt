/*
 * Exposes State::amount as a property object so the binder can watch it.
 */
package app.loan.collateral

import kotlin.reflect.KProperty1

object AmountPropertyAccessor : KProperty1<AddCollateralAmountContract.State, Double> by AddCollateralAmountContract.State::amount
