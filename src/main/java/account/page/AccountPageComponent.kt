package account.page

import di.Component2

/**
 * Scope of one account page.
 */
interface AccountPageComponent : Component2 {
    fun inject(fragment: AccountPageFragment)
}
