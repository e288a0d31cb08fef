package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.amount, with its value type widened to Any?.
 */
internal val AmountProperty: KProperty1<State, Any?> = State::amount
