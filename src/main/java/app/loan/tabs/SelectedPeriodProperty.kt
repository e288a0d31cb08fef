package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.selectedPeriod, with its value type widened to Any?.
 */
internal val SelectedPeriodProperty: KProperty1<State, Any?> = State::selectedPeriod
