package app.withdraw

import recycler.ScreenComponent
import withdrawal.WithdrawalStatusFragment

interface WithdrawEventHandler : ScreenComponent {
    fun onEvent(fragment: WithdrawalStatusFragment)
}
