/*
 * Clears the passcode fragment's state after an authentication error by calling
 * resetPasscodeState.
 */
package app.norvodex

fun UpdatePasscodeFragment.resetAfterAuthenticationError() {
	resetPasscodeState()
}
