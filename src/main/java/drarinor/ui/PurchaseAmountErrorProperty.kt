/*
 * Selector function reading the isPurchaseForAmountError flag out of a PurchaseStore.State.
 */
package drarinor.ui

val PurchaseAmountErrorProperty: (PurchaseStore.State) -> Boolean = PurchaseStore.State::isPurchaseForAmountError
