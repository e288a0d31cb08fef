/*
 * Unbound getter reference for the state's selected deposit currency.
 */
package app.deposit.creation

val SelectedCurrencyProperty = CreateDepositFeature.State::selectedDepositCurrency
