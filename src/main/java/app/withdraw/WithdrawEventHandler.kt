/*
 * A ScreenComponent that also accepts a WithdrawalMethodsFragment through onEvent.
 */
package app.withdraw

import di.Component2 as ScreenComponent
import withdrawal.WithdrawalMethodsFragment

interface WithdrawEventHandler : ScreenComponent {
    fun onEvent(fragment: WithdrawalMethodsFragment)
}
