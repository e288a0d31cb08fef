/*
 * Extends Component2 with a single method that takes a ConfirmDepositCreationFragment.
 */
package deposit.about.di

import app.deposits.creation.ConfirmDepositCreationFragment
import di.Component2

interface DepositAboutInjector : Component2 {

    fun bindRouter(fragment: ConfirmDepositCreationFragment)

}
