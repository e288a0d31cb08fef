/*
 * Internal component contract with one handleEvent operation that takes a CreateLoanFragment.
 */
package app.jets.feature

import app.loan.tabs.CreateLoanFragment
import di.Component2

internal interface JetsFeatureActions : Component2 {
    fun handleEvent(createLoanFragment: CreateLoanFragment)
}
