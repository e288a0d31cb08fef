/*
 * Reads the account currency, which may be null, out of the withdrawal state for a field watcher.
 */
package withdrawal

internal val AccountCurrencyProperty: (WithdrawalFeature.State2) -> String? get() = { it.accountCurrency }
