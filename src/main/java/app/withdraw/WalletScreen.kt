/*
 * Merges ScreenComponent, AccountPageContract and SavedRequisitesDependencies, and also receives a
 * WithdrawalFragment through onWalletEvent.
 */
package app.withdraw

import account.page.AccountPageDependencies as AccountPageContract
import di.Component2 as ScreenComponent
import withdrawal.WithdrawalFragment
import app.list2.SavedRequisitesDependencies

internal interface WalletScreen : ScreenComponent, AccountPageContract, SavedRequisitesDependencies {
    fun onWalletEvent(fragment: WithdrawalFragment)
}
