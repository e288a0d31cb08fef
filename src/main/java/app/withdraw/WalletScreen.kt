package app.withdraw

import account.page.AccountPageContract
import recycler.ScreenComponent
import withdrawal.WithdrawalFragment
import app.list2.SavedRequisitesDependencies

interface WalletScreen : ScreenComponent, AccountPageContract, SavedRequisitesDependencies {
    fun onWalletEvent(fragment: WithdrawalFragment)
}
