/*
 * Builds the withdrawal flow's graph over an AdsHost and one QrLinkData.Withdrawal, and serves as
 * the dependency set for four nested screens. initialize memoizes a Cicerone derived from the host
 * Router and takes a flow router and a NavigatorHolder from that one Cicerone. It also memoizes a
 * RedeemContract built from the host's AccountPresenter and the flow router. onWithdrawEvent
 * injects the presenter host with both routers, the holder, the AccountPresenter and a map whose
 * four values all resolve to this component. The other getters forward host getters and throw
 * NullPointerException on null.
 */
package app.withdraw;

import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.UserApi;
import app.di2.FlowRouterFactory;
import app.dialog.ErrorHandler;
import app.screen.contracts.AdsHost;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import com.landedor.entity.enums.QrLinkData;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.MapBuilder;
import javax.inject.Provider;
import app.redeem.RedeemContract;
import prideZa.PrideZaDependencies;
import withdrawal.WithdrawalPresenterHost;
import withdrawal.success.WithdrawalSuccessDependencies;

import java.util.Objects;

public final class WithdrawalComponent implements WithdrawScreen {
    
    /**
     * Returned as given by getWithdrawal, with no null check, so getWithdrawal may return null.
     */
    public final QrLinkData.Withdrawal withdrawal;
    public final AdsHost dependencies;
    public Provider<DelegatingRequester> storageLazy;
    /**
     * The memoized RedeemContract, built from repositoryHolder and the flow router; getProvider
     * returns this same instance every time.
     */
    public Provider<RedeemContract> eventsLazy;
    public RepositoryProvider repositoryHolder;
    public Provider<Component> firstStrategyLazy;
    public Provider<Cicerone<DelegatingRequester>> listenersLazy;
    public SessionProvider sessionComponent;
    public Provider<Component> thirdStrategyLazy;
    public Provider<Component> secondStrategyLazy;
    public Provider<NavigatorHolder> timerLazy;
    public InstanceFactory instanceHolder;
    public Provider<Component> fourthStrategyLazy;
    
    @Override
    public final RedeemContract getProvider() {
        return this.eventsLazy.get();
    }
    
    @Override
    public final ErrorHandler getAccount() {
        ErrorHandler config = this.dependencies.getRepository();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        return config;
    }
    
    @Override
    public final QrLinkData.Withdrawal getWithdrawal() {
        return this.withdrawal;
    }
    
    @Override
    public final AccountService getAccountLimits() {
        // getAccountLimits and getLimits both read the host's secondary account service, so they
        // return the same service.
        AccountService moneyTransferApi = this.dependencies.getSecondaryAccountService();
        Objects.requireNonNull(moneyTransferApi, "Cannot return null from a non-@Nullable component method");
        return moneyTransferApi;
    }
    
    @Override
    public final UserApi getUserProfile() {
        UserApi resourceProvider = this.dependencies.getUserApi();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }
    
    @Override
    public final AccountService getLimits() {
        AccountService config = this.dependencies.getSecondaryAccountService();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        return config;
    }
    
    @Override
    public final SessionStore getPreferences() {
        SessionStore sessionStore = this.dependencies.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }
    
    @Override
    public final SystemChanges getNavigator() {
        SystemChanges navigation = this.dependencies.getSystemChanges();
        Objects.requireNonNull(navigation, "Cannot return null from a non-@Nullable component method");
        return navigation;
    }

    @Override
    public final Router getRouter() {
        // The flow's own router: the success sheet navigates inside the withdrawal flow.
        return this.storageLazy.get();
    }
    
    @Override
    public final void onWithdrawEvent(WithdrawalPresenterHost withdrawalPresenterHost) {
        // navigator is the host's Router, router is the flow-local one, and navigatorHolder is the
        // holder from the same Cicerone as router.
        Router apiClient = this.dependencies.getStorage();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        withdrawalPresenterHost.navigator = apiClient;
        withdrawalPresenterHost.router = this.storageLazy.get();
        withdrawalPresenterHost.navigatorHolder = this.timerLazy.get();
        // viewModel gets the host's AccountPresenter directly, the same source repositoryHolder
        // reads.
        AccountPresenter providerFactory = this.dependencies.getTransactionApi();
        Objects.requireNonNull(providerFactory, "Cannot return null from a non-@Nullable component method");
        withdrawalPresenterHost.viewModel = providerFactory;
        // All four strategies wrap the single self InstanceFactory, so every value in this map is
        // this component.
        MapBuilder<Class<? extends Component>, Component> mapBuilder = MapBuilder.newMapBuilder(4);
        mapBuilder.put(WithdrawScreenData.class, this.firstStrategyLazy.get());
        mapBuilder.put(WithdrawSource.class, this.secondStrategyLazy.get());
        mapBuilder.put(PrideZaDependencies.class, this.thirdStrategyLazy.get());
        mapBuilder.put(WithdrawalSuccessDependencies.class, this.fourthStrategyLazy.get());
        withdrawalPresenterHost.services = mapBuilder.build();
    }
    
    @SuppressWarnings("unchecked")
    public WithdrawalComponent(AdsHost adsHost, QrLinkData.Withdrawal withdrawal) {
        this.dependencies = adsHost;
        this.withdrawal = withdrawal;
        initialize(adsHost, withdrawal);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(AdsHost adsHost, QrLinkData.Withdrawal withdrawal) {
        // Created before eventsLazy because RedeemPresenterFactory captures its value.
        this.repositoryHolder = new RepositoryProvider(adsHost);
        // sessionComponent is built innermost, then memoized into listenersLazy, then wrapped into
        // the flow router; all three fields are set once the statement completes.
        this.storageLazy = DoubleCheck.provider(FlowRouterFactory.create(
                this.listenersLazy = DoubleCheck.provider(AuthProvider.create(
                        this.sessionComponent = new SessionProvider(
                                adsHost
                        )))));
        this.eventsLazy = DoubleCheck.provider(new RedeemPresenterFactory(
                this.repositoryHolder, this.storageLazy
        ));
        // Built on listenersLazy, so this holder and storageLazy's router come from one Cicerone
        // instance.
        this.timerLazy = DoubleCheck.provider(StoreProvider.create(this.listenersLazy));
        Factory delegateFactory = InstanceFactory.create(this);
        this.instanceHolder = (InstanceFactory) delegateFactory;
        this.firstStrategyLazy = DoubleCheck.provider(delegateFactory);
        this.secondStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.thirdStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.fourthStrategyLazy = DoubleCheck.provider(this.instanceHolder);
    }
    
    /**
     * Supplies the host Router from getStorage(). It feeds the Cicerone, while onWithdrawEvent
     * reads the same getter directly.
     */
    public static final class SessionProvider implements Provider<Router> {
        public final AdsHost dependencies;
        
        public SessionProvider(AdsHost adsHost) {
            this.dependencies = adsHost;
        }
        
        @Override
        public Router get() {
            Router apiClient = this.dependencies.getStorage();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
    
    /**
     * Supplies the host's AccountPresenter from getTransactionApi() to RedeemPresenterFactory and
     * throws NullPointerException on null.
     */
    public static final class RepositoryProvider implements Provider<AccountPresenter> {
        public final AdsHost dependencies;
        
        public RepositoryProvider(AdsHost adsHost) {
            this.dependencies = adsHost;
        }
        
        @Override
        public AccountPresenter get() {
            AccountPresenter providerFactory = this.dependencies.getTransactionApi();
            Objects.requireNonNull(providerFactory, "Cannot return null from a non-@Nullable component method");
            return providerFactory;
        }
    }
}
