/*
 * Unbound getter reference for the state's current limits field.
 */
package app.deposit.creation

val CurrentLimitsProperty = CreateDepositFeature.State::currentLimits
