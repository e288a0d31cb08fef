/*
 * Component contract whose inject call fills the logout dialog's injected fields.
 */
package logout

import di.Component2

interface LogoutComponent : Component2 {
    fun inject(fragment: LogoutDialog)
}
