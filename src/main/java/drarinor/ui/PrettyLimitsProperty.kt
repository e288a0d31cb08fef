/*
 * Selector function reading prettyLimits, a nullable CharSequence, out of a PurchaseStore.State.
 */
package drarinor.ui

val PrettyLimitsProperty: (PurchaseStore.State) -> CharSequence? = PurchaseStore.State::prettyLimits
