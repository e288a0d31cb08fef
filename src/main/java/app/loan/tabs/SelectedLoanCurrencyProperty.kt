package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.selectedLoanCurrency.
 */
internal val SelectedLoanCurrencyProperty: KProperty1<State, String> = State::selectedLoanCurrency
