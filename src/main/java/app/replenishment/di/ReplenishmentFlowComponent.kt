package app.replenishment.di

import app.garnoTra.GarnoTraDependencies
import app.jets.contract.JetsRouterDeps
import app.replenishment.ReplenishmentFragment
import com.landedor.replenishment.di.AccountPresenterComponent
import di.Component2

/**
 * The top-up flow's component: it fills the flow host and is the dependency set of the screens
 * the flow shows (the top-up screen, the EUR advice screen, the address QR sheet).
 */
interface ReplenishmentFlowComponent : Component2, AccountPresenterComponent, GarnoTraDependencies,
    JetsRouterDeps {
    fun inject(fragment: ReplenishmentFragment)
}
