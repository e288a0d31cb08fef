/*
 * Selector function reading the purchaseForAmount Double out of a PurchaseStore.State.
 */
package drarinor.ui

val PurchaseForAmountProperty: (PurchaseStore.State) -> Double = PurchaseStore.State::purchaseForAmount
