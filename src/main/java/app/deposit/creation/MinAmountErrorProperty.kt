/*
 * Unbound getter reference for the state's min-amount error flag.
 */
package app.deposit.creation

val MinAmountErrorProperty = CreateDepositFeature.State::isMinAmountError
