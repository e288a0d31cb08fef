package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.isCollateralBalanceNotEnough.
 */
internal val CollateralBalanceErrorProperty: KProperty1<State, Boolean> = State::isCollateralBalanceNotEnough
