package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.isMinAmountError.
 */
internal val MinAmountErrorProperty: KProperty1<State, Boolean> = State::isMinAmountError
