package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.currentLtv.
 */
internal val CurrentLtvProperty: KProperty1<State, String?> = State::currentLtv
