/*
 * Selector function reading the nullable toCurrency field out of a PurchaseStore.State.
 */
package drarinor.ui

val ToCurrencyProperty: (PurchaseStore.State) -> String? = PurchaseStore.State::toCurrency
