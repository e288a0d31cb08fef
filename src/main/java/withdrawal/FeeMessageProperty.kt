/*
 * Reads the fee message, which may be null, from the withdrawal state for a field watcher.
 */
package withdrawal

internal val FeeMessageProperty: (WithdrawalFeature.State2) -> String? get() = { it.feeMessage }
