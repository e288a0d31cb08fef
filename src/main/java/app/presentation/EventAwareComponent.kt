/*
 * Internal Component2 that receives a LoanDetailFragment as an event.
 */
package app.presentation

import app.view.LoanDetailFragment
import di.Component2

internal interface EventAwareComponent : Component2 {

    fun handleEvent(event: LoanDetailFragment)
}
