package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.selectedCollateralCurrency.
 */
internal val SelectedCollateralCurrencyProperty: KProperty1<State, String> = State::selectedCollateralCurrency
