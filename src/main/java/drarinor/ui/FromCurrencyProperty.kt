/*
 * Selector function reading the nullable fromCurrency field out of a PurchaseStore.State.
 */
package drarinor.ui

val FromCurrencyProperty: (PurchaseStore.State) -> String? = PurchaseStore.State::fromCurrency
