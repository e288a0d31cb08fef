/*
 * Reads the input-error flag from the withdrawal state for a field watcher.
 */
package withdrawal

internal val InputErrorProperty: (WithdrawalFeature.State2) -> Boolean get() = { it.isInputError }
