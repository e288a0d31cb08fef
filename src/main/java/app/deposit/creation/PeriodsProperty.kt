/*
 * Unbound getter reference for the state's periods list field.
 */
package app.deposit.creation

val PeriodsProperty = CreateDepositFeature.State::periods
