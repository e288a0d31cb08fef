package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.isMaxAmountError.
 */
internal val MaxAmountErrorProperty: KProperty1<State, Boolean> = State::isMaxAmountError
