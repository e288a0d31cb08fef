/*
 * Runs after the passcode code changes, and its only step is hiding the keyboard.
 */
package app.norvodex

fun UpdatePasscodeFragment.afterCodeChanged() {
	hideKeyboard()
}
