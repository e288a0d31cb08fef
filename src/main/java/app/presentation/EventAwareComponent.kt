package app.presentation

import app.view.LoanDetailFragment
import di.Component2

interface EventAwareComponent : Component2 {

    fun handleEvent(event: LoanDetailFragment)
}
