package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.loanCalculation, with its value type widened to Any?.
 */
internal val LoanCalculationProperty: KProperty1<State, Any?> = State::loanCalculation
