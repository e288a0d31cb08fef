/*
 * Selector function reading the isPurchaseCalculating flag out of a PurchaseStore.State.
 */
package drarinor.ui

val PurchaseCalculatingProperty: (PurchaseStore.State) -> Boolean = PurchaseStore.State::isPurchaseCalculating
