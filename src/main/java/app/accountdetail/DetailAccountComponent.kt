package app.accountdetail

import account.detail.DetailAccountFragment
import di.Component2

/**
 * Scope of the account detail screen.
 */
interface DetailAccountComponent : Component2 {
    fun inject(fragment: DetailAccountFragment)
}
