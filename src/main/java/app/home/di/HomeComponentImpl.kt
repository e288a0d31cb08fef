/*
 * Wires the home screen from HomeDependencies. inject gives HomeFragment the host's system changes
 * and session, the wallet actions, a proximity sensor listener, the home feature from HomeModule,
 * and a map from block contract classes to objects that serve each contract. Each map entry is an
 * anonymous object whose members read through to the host or the wallet actions at call time. The
 * feature, the map and the listener are each built once on first use and reused by later inject
 * calls on the same instance.
 */
package app.home.di

import app.accounts2.AccountsBlockDependencies
import app.api.AccountService
import app.api.CardService
import app.api.DepositService
import app.api.LoanApi
import app.api.LoanTextsService
import app.api.StoryApi
import app.api.UserApi
import app.camera.LoanFeatureState
import app.details.DetailsDependencies
import app.dialog.ErrorHandler
import app.fragment.ScreenComponent
import app.history3.HideByFlipComponent
import app.home.HomeFragment
import app.injection.loan.HistoryTabDependencies
import app.navigation2.HasRouter
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import app.ui.ProximitySensorListener
import app.wallet2.WalletActions
import com.landedor.home.drarinor.di.DrarinorBlockDependencies
import deposits.DepositsBlockDependencies
import di.Component
import feature.model.FeatureResolver
import velbelix.VelbeLixDependencies

/**
 * The home screen's scope. The blocks' dependency contracts reuse member names with other types
 * (navigator, router, viewModel), so one object can't implement them all (as the LoanFlowComponent
 * aggregate tried): each block gets its own view of the same host and wallet actions.
 */
class HomeComponentImpl(module: HomeModule, private val dependencies: HomeDependencies) : HomeComponent {

    /**
     * These are getters, not stored values: every read goes back to dependencies, so the block
     * objects below see whatever host and wallet actions the dependencies return at that moment.
     */
    private val host get() = dependencies.host
    private val actions get() = dependencies.walletActions

    /**
     * Built on the first inject and kept, so a recreated fragment injected by the same scope gets
     * the same feature.
     */
    private val feature by lazy { module.provideFeature(dependencies) }

    /**
     * Keyed by the contract class each value implements, with one entry per contract. It is built
     * once and then handed to every fragment this scope injects.
     */
    private val services: Map<Class<out Component>, Component> by lazy {
        mapOf<Class<out Component>, Component>(
            AccountsBlockDependencies::class.java to object : AccountsBlockDependencies {
                // The host's repository serves as this contract's error handler.
                override fun getErrorHandler(): ErrorHandler = host.repository
                override fun getSystemChanges(): SystemChanges = host.systemChanges
                override fun getAccountService(): AccountService = host.accountService
                override fun getWalletActions(): WalletActions = actions
            },
            DrarinorBlockDependencies::class.java to object : DrarinorBlockDependencies {
                override val cardService: CardService get() = host.cardService
                override val sessionStore: SessionStore get() = host.session
                override val systemChanges: SystemChanges get() = host.systemChanges
                override val walletActions: WalletActions get() = actions
            },
            DetailsDependencies::class.java to object : DetailsDependencies {
                // Member names here don't match what they return: dispatcher is the resource
                // provider, flowProvider the system changes and navigator the wallet actions, so
                // go by the types when changing an entry.
                override val dispatcher: ResourceProvider get() = host.resourceProvider
                override val flowProvider: SystemChanges get() = host.systemChanges
                override val analytics: LoanApi get() = host.loanApi
                override val resources: FeatureResolver get() = host.config
                override val navigator: WalletActions get() = actions
            },
            DepositsBlockDependencies::class.java to object : DepositsBlockDependencies {
                override fun dispatcher(): ResourceProvider = host.resourceProvider
                override fun flowProvider(): SystemChanges = host.systemChanges
                override fun resources(): FeatureResolver = host.config
                override fun navigator(): WalletActions = actions
                override fun getDepositsRepository(): DepositService = host.depositService
            },
            HasRouter::class.java to object : HasRouter {
                override fun navigator(): WalletActions = actions
            },
            HideByFlipComponent::class.java to object : HideByFlipComponent {
                override fun dispatcher(): ResourceProvider = host.resourceProvider
                // In this contract getNavigator returns the account service, unlike the navigator
                // members of other entries, which return wallet actions.
                override fun getNavigator(): AccountService = host.accountService
                override fun flowProvider(): SystemChanges = host.systemChanges
            },
            LoanFeatureState::class.java to object : LoanFeatureState {
                override val navigator: WalletActions get() = actions
                override val flowProvider: SystemChanges get() = host.systemChanges
                override val dispatcher: ResourceProvider get() = host.resourceProvider
                override val effects: UserApi get() = host.userApi
                override val loanRouter: LoanTextsService get() = host.loanTextsService
            },
            VelbeLixDependencies::class.java to object : VelbeLixDependencies {
                // getViewModel and getNavigator return the session and the account service, while
                // navigator() returns the wallet actions; both navigator names live in this one
                // contract.
                override fun getViewModel(): SessionStore = host.session
                override fun getNavigator(): AccountService = host.accountService
                override fun flowProvider(): SystemChanges = host.systemChanges
                override fun navigator(): WalletActions = actions
            },
            HistoryTabDependencies::class.java to object : HistoryTabDependencies {
                override val scope: SystemChanges get() = host.systemChanges
                override val router: StoryApi get() = host.storyApi
                override val store: WalletActions get() = actions
            },
            ScreenComponent::class.java to object : ScreenComponent {
                override val viewModel: SessionStore get() = host.session
            }
        )
    }

    // One listener per screen scope, so the sensor callbacks survive the fragment's recreation.
    private val proximitySensorListener by lazy { ProximitySensorListener() }

    override fun inject(fragment: HomeFragment) {
        fragment.services = services
        // expandState and settings get the host's objects directly rather than through the
        // services map.
        fragment.expandState = host.systemChanges
        fragment.settings = host.session
        fragment.instructionNavigator = actions
        fragment.shakeDetector = proximitySensorListener
        fragment.store = feature
    }
}
