package app.loan.flow

import app.home.HomeTabFragment
import app.accountdetail.DetailAccountSubDependencies
import app.home.di.HomeDependencies
import app.screen.contracts.AppHost
import app.screen.contracts.SessionHost
import app.storage.DelegatingRequester
import app.tabs.HomeTabComponent
import app.wallet2.WalletActions
import app.wallet2.WalletPresenter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import defaults.AuthProvider
import defaults.StoreProvider
import di.Component

/**
 * Home tab scope built from the AppHost: the tab's own Cicerone runs over the app router, and the
 * host is handed on to the screens inside the tab.
 */
class PresenterFactory(private val host: AppHost) : HomeTabComponent {

    private val cicerone: Cicerone<DelegatingRequester> by lazy {
        AuthProvider.create { host.storage }.get()
    }

    override fun inject(fragment: HomeTabFragment) {
        fragment.navigator = host.storage
        fragment.router = cicerone.router
        fragment.navigatorHolder = StoreProvider.create { cicerone }.get()
        fragment.viewModel = host.transactionApi
        fragment.services = mapOf<Class<out Component>, Component>(
            AppHost::class.java to host,
            // The home screen's wallet actions open screens through this tab's router.
            HomeDependencies::class.java to object : HomeDependencies {
                override val host: AppHost get() = this@PresenterFactory.host
                override val walletActions: WalletActions by lazy { WalletPresenter(cicerone.router, host.transactionApi) }
            },
            // The account detail (an accounts-block row) and the two-step settings (the 2FA banner)
            // open in this tab, whose component serves their dependency sets (LoanFlowHost, the
            // tab's first-commit component, extends both): back leaves through this tab's router,
            // the detail's actions go on to the app's router (dispatchRequest).
            DetailAccountSubDependencies::class.java to object : DetailAccountSubDependencies {
                override fun getRouter() = cicerone.router
                override fun getDispatchers() = host.repository
                override fun getFormatter2() = host.resourceProvider
                override fun getHistoryApi() = host.accountService
                override fun getTransactionApi() = host.transactionApi
            },
            SessionHost::class.java to object : SessionHost {
                override val requester get() = cicerone.router
                override val errorHandler get() = host.repository
                override val session get() = host.session
                override val resourceProvider get() = host.resourceProvider
                override val accountService get() = host.accountService
                override val userApi get() = host.userApi
                override val accountPresenter get() = host.transactionApi
            },
        )
    }
}
