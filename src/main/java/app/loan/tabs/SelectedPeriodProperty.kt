package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.selectedPeriod.
 */
internal val SelectedPeriodProperty: KProperty1<State, String?> = State::selectedPeriod
