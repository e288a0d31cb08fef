/*
 * Unbound getter reference for the state's settings field.
 */
package app.deposit.creation

val SettingsProperty = CreateDepositFeature.State::settings
