/*
 * Exposes State::accountBalance as a property object so the binder can watch that field.
 */
package app.loan.collateral

import kotlin.reflect.KProperty1

object AccountBalancePropertyAccessor : KProperty1<AddCollateralAmountContract.State, Double?> by AddCollateralAmountContract.State::accountBalance
