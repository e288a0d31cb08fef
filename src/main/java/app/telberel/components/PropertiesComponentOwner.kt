/*
 * Injects dependencies into a FilterAccountsFragment as a Component2.
 */
package app.telberel.components

import app.history.account.FilterAccountsFragment
import di.Component2

interface PropertiesComponentOwner : Component2 {

    fun inject(fragment: FilterAccountsFragment)

}
