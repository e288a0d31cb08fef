/*
 * Assembles the crypto purchase flow's dependencies from a FeedStoreHost and a name, and serves as
 * the dependency set for nested screens. initialize memoizes a Cicerone built over the host's
 * Router, and takes both the flow Router and the NavigatorHolder from that one Cicerone. It also
 * memoizes a PurchaseOrderContract built from that router and two host-backed providers.
 * showOption injects the fragment with the host router, the flow router and holder, the host's
 * AccountPresenter and a map from dependency interfaces to components. The other getters forward
 * host getters and throw NullPointerException on null.
 */
package app.purchase;

import app.account.model.AccountPresenter;
import app.api.CyneRaApi;
import app.di.pages.HistoryDependencies;
import app.di2.FlowRouterFactory;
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
import com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment.CreatePurchasePaymentDependencies;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import javax.inject.Provider;
import com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment.PurchasePaymentDependencies;
import ui.contract.TimerProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class FeatureComponent implements PurchaseScreen {
    
    /**
     * Stored as given, with no null check, and returned unchanged by getReferralKey.
     */
    public final String featureName;
    public final FeedStoreHost dependencies;
    /**
     * The memoized flow router. It and settingsLazy are both built over listenersLazy, so the
     * router and the NavigatorHolder given to the fragment come from one Cicerone.
     */
    public Provider<DelegatingRequester> storageLazy;
    public Provider<Component> firstStrategyLazy;
    public Provider<Cicerone<DelegatingRequester>> listenersLazy;
    public Provider<Component> secondStrategyLazy;
    public SessionProvider sessionProvider;
    public ConfigProvider cacheProvider;
    /**
     * The memoized PurchaseOrderContract; getViewModel and the history dependency set both return
     * this one instance.
     */
    public Provider<PurchaseOrderContract> timerLazy;
    public SettingsProvider clockProvider;
    public InstanceFactory instanceHolder;
    public Provider<Component> thirdStrategyLazy;
    public Provider<Component> fourthStrategyLazy;
    public Provider<NavigatorHolder> settingsLazy;
    
    @Override
    public final PurchaseOrderContract getViewModel() {
        return this.timerLazy.get();
    }
    
    @Override
    public final CyneRaApi getStrings() {
        CyneRaApi resourceProvider = this.dependencies.getCyneRaApi();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }
    
    @Override
    public final void showOption(PurchaseCryptoFragment purchaseCryptoFragment) {
        // The fragment gets two routers. navigator is the host's Router, read fresh on each call,
        // while router is the flow-local one from storageLazy.
        Router apiClient = this.dependencies.getStorage();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        purchaseCryptoFragment.navigator = apiClient;
        purchaseCryptoFragment.router = this.storageLazy.get();
        purchaseCryptoFragment.navigatorHolder = this.settingsLazy.get();
        // The view model set here is the host's AccountPresenter, not the PurchaseOrderContract
        // that getViewModel returns.
        AccountPresenter configProvider = this.dependencies.getTransactionApi();
        Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
        purchaseCryptoFragment.setViewModel(configProvider);
        // A plain HashMap sized for the four entries below; a later put with an equal key would
        // replace an earlier one.
        Map<Class<? extends Component>, Component> mapBuilder = new HashMap<>(4);
        // The first three strategy providers wrap an InstanceFactory of this component, so those
        // entries resolve to this same FeatureComponent; history's is PurchaseHistoryDependencies.
        mapBuilder.put(WithdrawalScreenContract.class, this.firstStrategyLazy.get());
        mapBuilder.put(PurchasePaymentDependencies.class, this.secondStrategyLazy.get());
        mapBuilder.put(CreatePurchasePaymentDependencies.class, this.thirdStrategyLazy.get());
        mapBuilder.put(HistoryDependencies.class, this.fourthStrategyLazy.get());
        purchaseCryptoFragment.setServices(mapBuilder);
    }
    
    @Override
    public final String getReferralKey() {
        return this.featureName;
    }
    
    /**
     * Reads the host's getRepository() on every call; a null throws NullPointerException.
     */
    @Override
    public final ErrorHandler getNavigator() {
        ErrorHandler navigator = this.dependencies.getRepository();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }
    
    @Override
    public final ResourceProvider getRouter() {
        ResourceProvider router = this.dependencies.getResourceProvider();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        return router;
    }
    
    /**
     * Makes the same host call as getStrings. It carries no override here and exists so
     * PurchaseHistoryDependencies can forward its getHistoryRepository to it.
     */
    public final CyneRaApi getHistoryRepository() {
        CyneRaApi strings = this.dependencies.getCyneRaApi();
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
        // Nested assignments: sessionProvider is built first, wrapped by AuthProvider.create and
        // memoized into listenersLazy, which FlowRouterFactory then wraps into storageLazy. Java
        // evaluates the inner assignments before the outer calls, so all three fields are set when
        // the statement ends.
        this.storageLazy = DoubleCheck.provider(FlowRouterFactory.create(
                this.listenersLazy = DoubleCheck.provider(AuthProvider.create(
                        this.sessionProvider = new SessionProvider(
                                feedStoreHost
                        )))));
        // cacheProvider and clockProvider are assigned before TimerProvider is built because it
        // captures their values.
        this.cacheProvider = new ConfigProvider(feedStoreHost);
        this.clockProvider = new SettingsProvider(feedStoreHost);
        this.timerLazy = DoubleCheck.provider(new TimerProvider(
                this.storageLazy, this.cacheProvider,
                this.clockProvider
        ));
        // Reuses listenersLazy rather than building a new Cicerone, so this holder pairs with
        // storageLazy's router.
        this.settingsLazy = DoubleCheck.provider(StoreProvider.create(this.listenersLazy));
        // The InstanceFactory's get() returns this component. DoubleCheck over it changes nothing
        // but the wrapper, so the first three strategies yield this; history gets its own set.
        Factory delegateFactory = InstanceFactory.create(this);
        this.instanceHolder = (InstanceFactory) delegateFactory;
        this.firstStrategyLazy = DoubleCheck.provider(delegateFactory);
        this.secondStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.thirdStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        // Wrapped once here, so every showOption call puts the same PurchaseHistoryDependencies
        // object in the map.
        this.fourthStrategyLazy = DoubleCheck.provider(InstanceFactory.create(new PurchaseHistoryDependencies(this)));
    }

    /**
     * The purchase history's dependency set: its getters name the resources and the error handler
     * the other way round from this component's, so it is a separate object over this component.
     */
    public static final class PurchaseHistoryDependencies implements HistoryDependencies {
        /**
         * Each getter forwards to this component, so values are read from the host, or from the
         * memoized view model, at call time.
         */
        public final FeatureComponent component;

        public PurchaseHistoryDependencies(FeatureComponent component) {
            this.component = component;
        }

        @Override
        public CyneRaApi getHistoryRepository() {
            return component.getHistoryRepository();
        }

        @Override
        public PurchaseOrderContract getViewModel() {
            return component.getViewModel();
        }

        @Override
        public ResourceProvider getNavigator() {
            return component.getRouter();
        }

        @Override
        public ErrorHandler getRouter() {
            return component.getNavigator();
        }
    }
    
    /**
     * Supplies the host's ResourceProvider on each get(), from the same host getter that getRouter
     * uses.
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
     * Supplies the host's AccountPresenter from getTransactionApi(), the same source showOption
     * uses for the fragment's view model.
     */
    public static final class ConfigProvider implements Provider<AccountPresenter> {
        public final FeedStoreHost dependencies;
        
        public ConfigProvider(FeedStoreHost feedStoreHost) {
            this.dependencies = feedStoreHost;
        }
        
        @Override
        public AccountPresenter get() {
            AccountPresenter configProvider = this.dependencies.getTransactionApi();
            Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
            return configProvider;
        }
    }
    
    /**
     * Supplies the host Router from getStorage(); it is the innermost input to the Cicerone built
     * in initialize.
     */
    public static final class SessionProvider implements Provider<Router> {
        public final FeedStoreHost dependencies;
        
        public SessionProvider(FeedStoreHost feedStoreHost) {
            this.dependencies = feedStoreHost;
        }
        
        @Override
        public Router get() {
            Router apiClient = this.dependencies.getStorage();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
}
