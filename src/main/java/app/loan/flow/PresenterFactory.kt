package app.loan.flow

import app.home.HomeTabFragment
import app.home.di.HomeDependencies
import app.screen.contracts.AppHost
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
            }
        )
    }
}
