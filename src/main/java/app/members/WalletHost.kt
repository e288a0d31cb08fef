/*
 * Component2 declaring a single injection point, for DepositPageFragment.
 */
package app.members

import deposit.page.DepositPageFragment
import di.Component2

interface WalletHost : Component2 {

    fun inject(fragment: DepositPageFragment)
}
