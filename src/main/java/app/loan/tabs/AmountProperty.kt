package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.amount.
 */
internal val AmountProperty: KProperty1<State, Double?> = State::amount
