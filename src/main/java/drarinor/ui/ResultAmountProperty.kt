/*
 * Selector function reading the resultAmount Double out of a PurchaseStore.State.
 */
package drarinor.ui

val ResultAmountProperty: (PurchaseStore.State) -> Double = PurchaseStore.State::resultAmount
