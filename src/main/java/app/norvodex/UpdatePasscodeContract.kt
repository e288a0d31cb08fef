/*
 * A component contract whose implementer receives an UpdatePasscodeFragment through setListener.
 */
package app.norvodex

import di.Component2 as Component

interface UpdatePasscodeContract : Component {
	
	fun setListener(updatePasscodeFragment : UpdatePasscodeFragment)
}
