/*
 * Component2 that also exposes AccountProvider's dependencies and injects CardOrderFragment.
 */
package app.account.navigation

import app.cardorder3.CardOrderFragment
import di.Component2

interface AccountHost : Component2, AccountProvider {

    fun inject(activity: CardOrderFragment)
}
