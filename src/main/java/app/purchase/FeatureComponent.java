package app.purchase;

import app.account.model.AccountPresenter;
import app.api.CyneRaApi;
import app.di.pages.HistoryDependencies;
import app.di6.ProviderFactory;
import app.dialog.ErrorHandler;
import app.purchase.crypto.PurchaseCryptoFragment;
import app.purchase.order.PurchaseOrderContract;
import app.screen.contracts.FeedStoreHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.transfer.WithdrawalScreenContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import dialogs.DialogView;
import j7.d_2;
import j7.i_2;
import j7.m_2;
import javax.inject.Provider;
import loading.LoadingView;
import ui.contract.TimerProvider;

import java.util.Objects;

/**
 * Builds the crypto purchase screen from a FeedStoreHost. Many accessors forward to it directly
 * and reject null. The Lazy fields cache one instance per component.
 */
public final class FeatureComponent implements PurchaseScreen {
    
    public final String featureName;
    public final FeedStoreHost dependencies;
    public Provider<DelegatingRequester> storageLazy;
    public Provider<Component> firstStrategyLazy;
    public Provider<d_2<DelegatingRequester>> listenersLazy;
    public Provider<Component> secondStrategyLazy;
    public SessionProvider sessionProvider;
    public ConfigProvider cacheProvider;
    public Provider<PurchaseOrderContract> timerLazy;
    public SettingsProvider clockProvider;
    public InstanceFactory instanceHolder;
    public Provider<Component> thirdStrategyLazy;
    public Provider<Component> fourthStrategyLazy;
    public Provider<i_2> settingsLazy;
    
    @Override
    public final PurchaseOrderContract getViewModel() {
        // Cached by DoubleCheck, so every caller gets the same PurchaseOrderContract from this
        // component.
        return this.timerLazy.get();
    }
    
    @Override
    public final CyneRaApi getStrings() {
        // getStrings and getHistoryRepository both return dependencies.getStrings(). Changing one
        // accessor does not change the other.
        CyneRaApi resourceProvider = this.dependencies.getStrings();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }
    
    @Override
    public final void showOption(PurchaseCryptoFragment purchaseCryptoFragment) {
        // apiClient and accountPresenter are re-read on each call and null-checked. storage and
        // store are per-component singletons. A null check failing midway leaves the earlier
        // fields already assigned.
        m_2 apiClient = this.dependencies.getApiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        purchaseCryptoFragment.apiClient = apiClient;
        purchaseCryptoFragment.storage = this.storageLazy.get();
        purchaseCryptoFragment.store = this.settingsLazy.get();
        AccountPresenter configProvider = this.dependencies.getAccountPresenter();
        Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
        purchaseCryptoFragment.accountPresenter = configProvider;
        f.m_2 mapBuilder = new f.m_2(4);
        // All four strategy providers wrap an InstanceFactory of this component. Each entry
        // therefore resolves to this same FeatureComponent.
        mapBuilder.c(WithdrawalScreenContract.class, this.firstStrategyLazy.get());
        mapBuilder.c(LoadingView.class, this.secondStrategyLazy.get());
        mapBuilder.c(DialogView.class, this.thirdStrategyLazy.get());
        mapBuilder.c(HistoryDependencies.class, this.fourthStrategyLazy.get());
        purchaseCryptoFragment.providers = mapBuilder.a();
    }
    
    @Override
    public final String getReferralKey() {
        // featureName is returned as passed to the constructor. It is never null-checked.
        return this.featureName;
    }
    
    @Override
    public final ErrorHandler getNavigator() {
        ErrorHandler navigator = this.dependencies.getErrorHandler();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }
    
    @Override
    public final ResourceProvider getRouter() {
        ResourceProvider router = this.dependencies.getResourceProvider();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        return router;
    }
    
    @Override
    public final CyneRaApi getHistoryRepository() {
        CyneRaApi strings = this.dependencies.getStrings();
        Objects.requireNonNull(strings, "Cannot return null from a non-@Nullable component method");
        return strings;
    }
    
    @SuppressWarnings("unchecked")
    public FeatureComponent(FeedStoreHost feedStoreHost, String str) {
        this.dependencies = feedStoreHost;
        this.featureName = str;
        initialize(feedStoreHost, str);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(FeedStoreHost feedStoreHost, String str) {
        // The nested assignments run innermost first: sessionProvider, then listenersLazy, then
        // storageLazy. settingsLazy later wraps the same listenersLazy, so storage and store draw
        // on one cached instance.
        this.storageLazy = DoubleCheck.provider(ProviderFactory.of(
                this.listenersLazy = DoubleCheck.provider(AuthProvider.of(
                        this.sessionProvider = new SessionProvider(
                                feedStoreHost
                        )))));
        this.cacheProvider = new ConfigProvider(feedStoreHost);
        this.clockProvider = new SettingsProvider(feedStoreHost);
        // This must follow storageLazy, cacheProvider and clockProvider, whose current values are
        // captured here. Moving it earlier would pass null.
        this.timerLazy = DoubleCheck.provider(new TimerProvider(
                this.storageLazy, this.cacheProvider,
                this.clockProvider, 1
        ));
        this.settingsLazy = DoubleCheck.provider(StoreProvider.of(this.listenersLazy));
        // The InstanceFactory's get() returns this component. DoubleCheck over it changes nothing
        // but the wrapper, so all four strategies yield this.
        Factory delegateFactory = InstanceFactory.create(this);
        this.instanceHolder = (InstanceFactory) delegateFactory;
        this.firstStrategyLazy = DoubleCheck.provider(delegateFactory);
        this.secondStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.thirdStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.fourthStrategyLazy = DoubleCheck.provider(this.instanceHolder);
    }
    
    /**
     * Reads getResourceProvider(), the same call getRouter makes, on every get(). Null throws.
     */
    public static final class SettingsProvider implements Provider<ResourceProvider> {
        public final FeedStoreHost dependencies;
        
        public SettingsProvider(FeedStoreHost feedStoreHost) {
            this.dependencies = feedStoreHost;
        }
        
        @Override
        public ResourceProvider get() {
            ResourceProvider firebaseHelper = this.dependencies.getResourceProvider();
            Objects.requireNonNull(firebaseHelper, "Cannot return null from a non-@Nullable component method");
            return firebaseHelper;
        }
    }
    
    /**
     * Re-reads getAccountPresenter() on each get() with no caching. A null result throws
     * NullPointerException.
     */
    public static final class ConfigProvider implements Provider<AccountPresenter> {
        public final FeedStoreHost dependencies;
        
        public ConfigProvider(FeedStoreHost feedStoreHost) {
            this.dependencies = feedStoreHost;
        }
        
        @Override
        public AccountPresenter get() {
            AccountPresenter configProvider = this.dependencies.getAccountPresenter();
            Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
            return configProvider;
        }
    }
    
    /**
     * Re-reads getApiClient() on each get(). A null result throws NullPointerException.
     */
    public static final class SessionProvider implements Provider<m_2> {
        public final FeedStoreHost dependencies;
        
        public SessionProvider(FeedStoreHost feedStoreHost) {
            this.dependencies = feedStoreHost;
        }
        
        @Override
        public m_2 get() {
            m_2 apiClient = this.dependencies.getApiClient();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
}
