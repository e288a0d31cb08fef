/*
 * Unbound getter reference for the state's max-amount error flag.
 */
package app.deposit.creation

val MaxAmountErrorProperty = CreateDepositFeature.State::isMaxAmountError
