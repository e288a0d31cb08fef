package app.loans.ui

import di.Component2

/**
 * Scoped component of the loans screen; renderState fills the fragment's feature and navigation.
 */
interface LoansComponent : Component2 {
    fun renderState(fragment: LoansFragment)
}
