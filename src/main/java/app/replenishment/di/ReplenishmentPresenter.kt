/*
 * Builds the top-up flow's navigation over a ThemeHost and injects it into ReplenishmentFragment.
 * Three memoized providers derive the flow router and the navigator holder from one shared
 * Cicerone source. The navigator is created lazily on that router, and the remaining properties
 * forward straight to the host.
 */
package app.replenishment.di

import app.api.AccountService
import app.dialog.ErrorHandler
import app.di2.FlowRouterFactory
import app.garnoTra.GarnoTraDependencies
import app.jets.contract.JetsRouterDeps
import app.replenishment.ReplenishmentFragment
import app.screen.contracts.ThemeHost
import app.storage.ResourceProvider
import app.storage.SessionStore
import com.landedor.replenishment.AccountPickerController
import com.landedor.replenishment.di.AccountPresenterComponent
import dagger.internal.DoubleCheck
import defaults.AuthProvider
import defaults.StoreProvider
import feature.model.FeatureResolver

/**
 * The top-up flow's component over the app host (ThemeHost): the flow's own Cicerone on the
 * parent router, the flow navigation on the flow router, and this component as the dependency set
 * of the flow's screens.
 */
class ReplenishmentPresenter(private val host: ThemeHost) : ReplenishmentFlowComponent {

    /**
     * Memoized, so the router and navigator holder below are derived from the same object for the
     * life of this component.
     */
    private val ciceroneProvider = DoubleCheck.provider(AuthProvider.create { host.storage })
    private val flowRouterProvider = DoubleCheck.provider(FlowRouterFactory.create(ciceroneProvider))
    private val navigatorHolderProvider = DoubleCheck.provider(StoreProvider.create(ciceroneProvider))

    /**
     * Built lazily on first use by controller, component() or inject, so each of these returns the
     * same navigator.
     */
    private val navigator by lazy { ReplenishmentNavigator(flowRouterProvider.get(), host.transactionApi) }

    override val controller: AccountPickerController get() = navigator
    override val accountService: AccountService get() = host.accountService
    override val errorHandler: ErrorHandler get() = host.repository
    override val resourceProvider: ResourceProvider get() = host.resourceProvider
    override val featureResolver: FeatureResolver get() = host.config
    override val session: SessionStore get() = host.session

    override fun component(): AccountPickerController = navigator

    override fun getRouter(): ResourceProvider = host.resourceProvider

    override fun inject(fragment: ReplenishmentFragment) {
        fragment.navigator = host.storage
        fragment.router = flowRouterProvider.get()
        fragment.navigatorHolder = navigatorHolderProvider.get()
        fragment.viewModel = host.transactionApi
        // Overwritten on every inject, so clipboard copies go through the most recently injected
        // fragment.
        navigator.host = fragment
        // All three interface keys map to this same component.
        fragment.services = mapOf(
            AccountPresenterComponent::class.java to this,
            GarnoTraDependencies::class.java to this,
            JetsRouterDeps::class.java to this,
        )
    }
}
