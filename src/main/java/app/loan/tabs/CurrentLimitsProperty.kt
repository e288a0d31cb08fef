package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.currentLimits, with its value type widened to Any?.
 */
internal val CurrentLimitsProperty: KProperty1<State, Any?> = State::currentLimits
