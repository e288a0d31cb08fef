/*
 * Combines ScreenComponent with WithdrawScreenData, WithdrawSource and two dependency interfaces,
 * and accepts a WithdrawalPresenterHost through onWithdrawEvent.
 */
package app.withdraw

import di.Component2 as ScreenComponent
import prideZa.PrideZaDependencies
import withdrawal.WithdrawalPresenterHost
import withdrawal.success.WithdrawalSuccessDependencies

interface WithdrawScreen :
    ScreenComponent,
    WithdrawScreenData,
    WithdrawSource,
    PrideZaDependencies,
    WithdrawalSuccessDependencies {
    fun onWithdrawEvent(presenterHost: WithdrawalPresenterHost)
}
