/*
 * A component contract whose implementer receives a TwoStepAuthSettingsFragment through
 * setChangeListener.
 */
package app.norvodex.callback

import di.Component2 as Component

interface PasscodeChangeListenerContract : Component {
	
	fun setChangeListener(fragment: TwoStepAuthSettingsFragment)
}
