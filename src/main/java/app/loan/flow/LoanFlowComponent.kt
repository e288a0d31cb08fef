/*
 * Merges Component2 and ten dependency and capability interfaces into a single component type, so
 * one object can be passed wherever any of them is expected. Beyond the inherited members, it only
 * adds inject, which takes a HomeFragment.
 */
package app.loan.flow

import app.accounts2.AccountsBlockDependencies
import app.camera.LoanFeatureState
import velbelix.VelbeLixDependencies
import ui.contract.ContractScreen
import deposits.DepositsBlockDependencies
import app.details.DetailsDependencies
import di.Component2
import app.fragment.ScreenComponent
import app.history3.HideByFlipComponent
import app.home.HomeFragment
import app.injection.loan.HistoryTabDependencies
import app.navigation2.HasRouter

interface LoanFlowComponent : Component2,
    AccountsBlockDependencies,
    HideByFlipComponent,
    LoanFeatureState,
    ScreenComponent,
    HistoryTabDependencies,
    HasRouter,
    DetailsDependencies,
    DepositsBlockDependencies,
    VelbeLixDependencies,
    ContractScreen {
    fun inject(fragment: HomeFragment)
}
