/*
 * Unbound getter reference for the state's account balance field.
 */
package app.deposit.creation

val AccountBalanceProperty = CreateDepositFeature.State::accountBalance
