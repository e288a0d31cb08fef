/*
 * Builds the app-level service graph from one WalletComponent, a session store, a resource
 * provider and a router, and exposes that graph under every interface the class implements. The
 * withdrawal contract is delegated straight to the wallet. The other wallet-backed services, the
 * error handler, the media cache and the prefetcher are lazy, so each is created on first read and
 * then reused. Several properties only return another property's instance.
 */
package com.landedor.app

import aggregate.CompositeInterface
import android.content.Context
import app.address.AddressStore
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import media.prefetch.MediaPrefetcher
import app.account.model.AccountPresenter
import app.api.AccountService
import app.api.AuthService
import app.api.CardService
import app.api.CyneRaApi
import app.api.DepositService
import app.api.HelpCenterService
import app.api.JetApi
import app.api.LoanApi
import app.api.LoanTextsService
import app.api.StoryApi
import app.api.SurveyApi
import app.api.TranslationsApi
import app.api.UserApi
import app.common.ui.ScopeProvider
import app.dialog.ErrorHandler
import app.navigation.ScreenFactory
import app.settings2.BooleanPreferenceSource
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import app.stories.StoriesDependencies
import app.dependencies.VellaVexDependencies
import app.screen.contracts.PreferencesHost
import app.wallet.WalletComponent
import app.wallet.WithdrawalFeatureDeps
import com.github.terrakok.cicerone.Router
import defaults.EmptyStateProvider
import feature.model.FeatureResolver

/**
 * The app-level component: one instance of each repository and app service, handed to every
 * screen through the host contracts of CompositeInterface.
 */
class AppDependencies(
    context: Context,
    private val wallet: WalletComponent,
    override val session: SessionStore,
    override val resourceProvider: ResourceProvider,
    override val storage: Router,
) : CompositeInterface, StoriesDependencies, VellaVexDependencies, PreferencesHost, WithdrawalFeatureDeps by wallet {

    /**
     * apiClient is the same Router passed in as storage, not a separate client.
     */
    override val apiClient: Router get() = storage
    /**
     * Built eagerly with the component; the cast throws ClassCastException at construction if
     * ScreenFactory().get() returns anything that is not an AccountPresenter.
     */
    override val accountPresenter: AccountPresenter = ScreenFactory().get() as AccountPresenter
    override val transactionApi: AccountPresenter get() = accountPresenter

    /**
     * Each wallet-backed service is fetched once, on its first read, through Kotlin's synchronized
     * lazy, so concurrent first reads still get one instance.
     */
    override val userApi: UserApi by lazy { wallet.getUserProfile() }
    override val authService: AuthService by lazy { wallet.getPaymentMethods() }
    override val accountService: AccountService by lazy { wallet.getAnalytics3() }
    /**
     * Returns the accountService instance, so reading it triggers that lazy fetch.
     */
    override val secondaryAccountService: AccountService get() = accountService
    override val cardService: CardService by lazy { wallet.getWalletBalance() }
    override val depositService: DepositService by lazy { wallet.getNavigation() }
    override val loanApi: LoanApi by lazy { wallet.getLimits() }
    override val loanTextsService: LoanTextsService by lazy { wallet.getFees() }
    override val storyApi: StoryApi by lazy { wallet.getTransactions() }
    override val surveyApi: SurveyApi by lazy { wallet.getCommission() }
    override val translationsApi: TranslationsApi by lazy { wallet.getInstantWithdraw() }
    override val helpCenterService: HelpCenterService by lazy { wallet.getEvents() }
    override val jetApi: JetApi by lazy { wallet.getResources2() }
    override val cyneRaApi: CyneRaApi by lazy { wallet.getReferral() }

    /**
     * Building the handler reads authService, so the first use of the error handler also fetches
     * that service from the wallet.
     */
    override val errorHandler: ErrorHandler by lazy {
        ErrorHandler(resourceProvider, authService, storage, accountPresenter)
    }
    override val repository: ErrorHandler get() = errorHandler
    override val systemChanges = SystemChanges()
    /**
     * The FeatureResolver is built over the same SessionStore the component exposes as session.
     */
    override val config: FeatureResolver = BooleanPreferenceSource(session)
    override val scopeProvider: ScopeProvider = EmptyStateProvider()
    override val addressStore = AddressStore()

    /**
     * Story media is fetched ahead into a disk cache that the players read from.
     */
    override val cache: SimpleCache by lazy {
        // ExoPlayer's SimpleCache allows one live instance per folder, so the media folder is
        // opened here only when story media is first needed. The evictor caps the cache at 100L *
        // 1024 * 1024 = 104,857,600 bytes and drops the least recently used files past that.
        SimpleCache(
            File(context.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            ExoDatabaseProvider(context),
        )
    }
    /**
     * Reads go through CacheDataSource: data already cached is served from disk, and misses are
     * fetched over HTTP and written into the cache. Reading this property also builds the cache.
     */
    override val mediaPrefetcher: MediaPrefetcher by lazy {
        MediaPrefetcher(CacheDataSource(cache, DefaultHttpDataSource.Factory().createDataSource()))
    }
}
