/*
 * Selector function reading prettyRate, a nullable CharSequence, out of a PurchaseStore.State.
 */
package drarinor.ui

val PrettyRateProperty: (PurchaseStore.State) -> CharSequence? = PurchaseStore.State::prettyRate
