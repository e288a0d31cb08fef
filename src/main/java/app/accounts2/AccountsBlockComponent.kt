/*
 * Component that injects the services an AccountsBlockFragment needs.
 */
package app.accounts2

import di.Component2

interface AccountsBlockComponent : Component2 {
    fun inject(fragment: AccountsBlockFragment)
}
