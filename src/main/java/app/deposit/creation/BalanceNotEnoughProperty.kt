/*
 * Unbound getter reference for the state's balance-not-enough flag.
 */
package app.deposit.creation

val BalanceNotEnoughProperty = CreateDepositFeature.State::isBalanceNotEnough
