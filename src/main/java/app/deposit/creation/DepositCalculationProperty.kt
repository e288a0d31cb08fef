/*
 * Unbound getter reference for the state's deposit calculation field.
 */
package app.deposit.creation

val DepositCalculationProperty = CreateDepositFeature.State::depositCalculation
