package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.selectedLoanCurrency, with its value type widened to Any?.
 */
internal val SelectedLoanCurrencyProperty: KProperty1<State, Any?> = State::selectedLoanCurrency
