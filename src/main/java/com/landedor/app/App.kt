package com.landedor.app

import android.app.Application
import app.deposit.di.AppComponent
import app.network.GsonProvider
import app.network.NotificationComponent
import app.di.screen.LoanNavigatorImpl
import app.exchange.di.ExchangeDependencies
import app.jets.feature.JetsFeatureDeps
import app.settings3.LoanScheduleDependencies
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.wallet.WalletComponent
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import di.Component
import deposit.about.di.DepositAboutDependencies
import depositflow.CreationDependencies
import deposits2.di.DepositsDependencies
import app.elm2.ElmComponent
import app.accountdetail.DetailAccountDependencies
import app.accountdetail.DetailAccountSubDependencies
import di.ServiceProvider
import loan.calculator.LoanCalculatorView
import loan.confirm.ConfirmLoanDeps

/**
 * The application: holds the root Cicerone and the app-level dependencies, which every screen
 * finds through ServiceProvider when no fragment or activity above it provides them.
 */
open class App : Application(), ServiceProvider {

    val cicerone: Cicerone<Router> = Cicerone.create()

    /**
     * The flow router of the screens that open over the tab shell with their own steps (a new
     * deposit, a new loan): their steps and their hand-offs both reach the activity's navigator.
     */
    val rootFlow: Cicerone<DelegatingRequester> = Cicerone.create(DelegatingRequester(cicerone.router))

    private val rebuildables = ArrayList<Rebuildable<*>>()

    private fun <T> rebuildable(build: () -> T) = Rebuildable(build).also { rebuildables += it }

    /**
     * Drops the app-level dependencies, the API clients with them: the next use builds them on the
     * settings of now, as a new start of the app would (the environment pick, START-10).
     */
    fun rebuildDependencies() = rebuildables.forEach { it.reset() }

    val appDependencies: AppDependencies by rebuildable {
        val session = SessionStore(this)
        val resources = ResourceProvider(this)
        val network = NotificationComponent(GsonProvider(), this, session)
        val wallet = WalletComponent(network, AppComponent(this), session, resources)
        AppDependencies(this, wallet, session, resources, cicerone.router)
    }

    /**
     * Every dependency contract the app-level component implements, each mapped to it.
     */
    override val services: Map<Class<out Component>, Component> by rebuildable {
        val contracts = LinkedHashMap<Class<out Component>, Component>()
        fun collect(type: Class<*>) {
            for (parent in type.interfaces) {
                if (Component::class.java.isAssignableFrom(parent)) {
                    @Suppress("UNCHECKED_CAST")
                    contracts[parent as Class<out Component>] = appDependencies
                }
                collect(parent)
            }
        }
        collect(AppDependencies::class.java)
        // The info texts (card tariffs) opened over the card order flow.
        contracts[app.screen.contracts.FeatureDependencies::class.java] = object : app.screen.contracts.FeatureDependencies {
            override val loanTextsService get() = appDependencies.loanTextsService
            override val apiClient get() = appDependencies.apiClient
            override val session get() = appDependencies.session
        }
        // The deposits list (Services' tile), a new deposit and a new loan opened over the tab shell
        // step through the root flow.
        val creation = CreationDependencies(appDependencies) { rootFlow.router }
        contracts[ExchangeDependencies::class.java] = creation
        contracts[DepositAboutDependencies::class.java] = creation
        val deposits = object : DepositsDependencies, ElmComponent {
            override fun getSettings() = appDependencies.depositService
            override fun getRouter3() = appDependencies.errorHandler
            override fun getRequester() = rootFlow.router
            override fun getAccountPresenter() = appDependencies.accountPresenter
            override fun getRenderer() = appDependencies.depositService
            override fun getDataSource() = creation.getDataSource()
            override fun getResourceProvider() = appDependencies.resourceProvider
        }
        contracts[DepositsDependencies::class.java] = deposits
        contracts[ElmComponent::class.java] = deposits
        val loanNavigator = LoanNavigatorImpl(rootFlow.router, appDependencies.accountPresenter, appDependencies.resourceProvider)
        val loans = object : JetsFeatureDeps, ConfirmLoanDeps, LoanScheduleDependencies {
            override val searchApi get() = appDependencies.errorHandler
            override val stateStore get() = appDependencies.session
            override val filterStore get() = appDependencies.accountService
            override fun getClock() = appDependencies.loanApi
            override val catalog get() = appDependencies.loanTextsService
            override fun getAnalytics(): LoanCalculatorView = loanNavigator
        }
        contracts[JetsFeatureDeps::class.java] = loans
        contracts[ConfirmLoanDeps::class.java] = loans
        contracts[LoanScheduleDependencies::class.java] = loans
        // The account detail (home's account row) and its statement hand their screens on through the root flow.
        val accountDetail = object : DetailAccountSubDependencies, DetailAccountDependencies {
            override fun getAnalytics2() = appDependencies.session
            override fun getRouter() = rootFlow.router
            override fun getDispatchers() = appDependencies.errorHandler
            override fun getFormatter2() = appDependencies.resourceProvider
            override fun getHistoryApi() = appDependencies.accountService
            override fun getTransactionApi() = appDependencies.accountPresenter
        }
        contracts[DetailAccountSubDependencies::class.java] = accountDetail
        contracts[DetailAccountDependencies::class.java] = accountDetail
        // The instant withdrawal sheet opened over the withdrawal form (its summary, "how it works"): the form holds
        // no PrideZaDependencies, so the sheet's lookup comes here.
        contracts[prideZa.PrideZaDependencies::class.java] = object : prideZa.PrideZaDependencies {
            override val preferences get() = appDependencies.session
            override val userProfile get() = appDependencies.userApi
        }
        contracts
    }
}

/** A lazy value that can be dropped: the next read builds it again. */
private class Rebuildable<T>(private val build: () -> T) : Lazy<T> {
    @Volatile
    private var built: Lazy<T> = lazy(build)
    override val value: T get() = built.value
    override fun isInitialized() = built.isInitialized()
    fun reset() {
        built = lazy(build)
    }
}
