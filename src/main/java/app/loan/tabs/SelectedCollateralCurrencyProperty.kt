package app.loan.tabs

import kotlin.reflect.KProperty1

/**
 * Reference to State.selectedCollateralCurrency, with its value type widened to Any?.
 */
internal val SelectedCollateralCurrencyProperty: KProperty1<State, Any?> = State::selectedCollateralCurrency
