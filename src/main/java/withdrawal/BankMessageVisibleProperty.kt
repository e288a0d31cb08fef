/*
 * True when the selected redeem method's name appears in the feature's bank-message method list.
 */
package withdrawal

internal val BankMessageVisibleProperty: (WithdrawalFeature.State2) -> Boolean get() = { WithdrawalFeature.bankMessageMethods.contains(it.redeemValue.name) }
