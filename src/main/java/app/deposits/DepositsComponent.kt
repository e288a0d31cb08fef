/*
 * Joins ProfileComponent, ConfigComponent, WalletProvider, DepositCalculationHost and Dependencies
 * into one interface that can also inject DepositDetailFragment.
 */
package app.deposits

import app.config.ConfigComponent
import app.deposit_detail.DepositDetailFragment
import app.deposits.ui.DepositCalculationHost
import app.injection.Dependencies
import app.members.WalletProvider
import di.Component2 as ProfileComponent

interface DepositsComponent : ProfileComponent, ConfigComponent,
    WalletProvider, DepositCalculationHost, Dependencies {
    fun inject(fragment: DepositDetailFragment)
}
