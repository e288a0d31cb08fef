/*
 * Declares a component contract that fills in terms for a CreateAccountFragment.
 */
package app.component3

import account.create.CreateAccountFragment
import di.Component2

interface TermsView : Component2 {

    fun setTerms(fm: CreateAccountFragment)
}
