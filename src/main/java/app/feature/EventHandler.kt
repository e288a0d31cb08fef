/*
 * Declares a component that handles a RepayConfirmationFragment through handleEvent.
 */
package app.feature

import app.privadex.RepayConfirmationFragment
import di.Component2

interface EventHandler : Component2 {
    fun handleEvent(event: RepayConfirmationFragment)
}
