package app.withdraw;

import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.UserApi;
import app.deposits.EventsProvider;
import app.di6.ProviderFactory;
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
import j7.d_2;
import j7.i_2;
import j7.m_2;
import javax.inject.Provider;
import navigation.WithdrawProvider;
import prideZa.PrideZaDependencies;
import withdrawal.WithdrawalPresenterHost;
import withdrawal.success.WithdrawalSuccessDependencies;

import java.util.Objects;

/**
 * Serves the withdraw flow from an AdsHost plus a QR withdrawal value. Most accessors forward to
 * AdsHost and reject null. The Lazy fields cache one instance per component.
 */
public final class WithdrawalComponent implements WithdrawScreen {
    
    public final QrLinkData.Withdrawal withdrawal;
    public final AdsHost dependencies;
    public Provider<DelegatingRequester> storageLazy;
    public Provider<WithdrawProvider> eventsLazy;
    public RepositoryProvider repositoryHolder;
    public Provider<Component> firstStrategyLazy;
    public Provider<d_2<DelegatingRequester>> listenersLazy;
    public SessionProvider sessionComponent;
    public Provider<Component> thirdStrategyLazy;
    public Provider<Component> secondStrategyLazy;
    public Provider<i_2> timerLazy;
    public InstanceFactory instanceHolder;
    public Provider<Component> fourthStrategyLazy;
    
    @Override
    public final WithdrawProvider getProvider() {
        // Cached by DoubleCheck, so repeated calls return the same WithdrawProvider.
        return this.eventsLazy.get();
    }
    
    @Override
    public final ErrorHandler getAccount() {
        // getAccount forwards getErrorHandler, not an account lookup.
        ErrorHandler config = this.dependencies.getErrorHandler();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        return config;
    }
    
    @Override
    public final QrLinkData.Withdrawal getWithdrawal() {
        // Returns the constructor argument as given. Nothing here rejects null, so callers must
        // allow for it.
        return this.withdrawal;
    }
    
    @Override
    public final AccountService getLimits2() {
        // getLimits2 and getLimits both read dependencies.getLimits(), so they return the same
        // service.
        AccountService moneyTransferApi = this.dependencies.getLimits();
        Objects.requireNonNull(moneyTransferApi, "Cannot return null from a non-@Nullable component method");
        return moneyTransferApi;
    }
    
    @Override
    public final UserApi getUserProfile() {
        UserApi resourceProvider = this.dependencies.getUserProfile();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }
    
    @Override
    public final AccountService getLimits() {
        AccountService config = this.dependencies.getLimits();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        return config;
    }
    
    @Override
    public final SessionStore getPreferences() {
        SessionStore sessionStore = this.dependencies.getPreferences();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }
    
    @Override
    public final SystemChanges getNavigator() {
        SystemChanges navigation = this.dependencies.getNavigator();
        Objects.requireNonNull(navigation, "Cannot return null from a non-@Nullable component method");
        return navigation;
    }
    
    @Override
    public final void onWithdrawEvent(WithdrawalPresenterHost withdrawalPresenterHost) {
        // apiClient and accountPresenter are read fresh and null-checked. storage and store are
        // cached. A failed check leaves earlier fields assigned.
        m_2 apiClient = this.dependencies.getApiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        withdrawalPresenterHost.apiClient = apiClient;
        withdrawalPresenterHost.storage = this.storageLazy.get();
        withdrawalPresenterHost.store = this.timerLazy.get();
        AccountPresenter providerFactory = this.dependencies.getAccountPresenter();
        Objects.requireNonNull(providerFactory, "Cannot return null from a non-@Nullable component method");
        withdrawalPresenterHost.accountPresenter = providerFactory;
        f.m_2 mapBuilder = new f.m_2(4);
        // Each entry resolves to this component, because every strategy provider wraps an
        // InstanceFactory of this.
        mapBuilder.c(WithdrawScreenData.class, this.firstStrategyLazy.get());
        mapBuilder.c(WithdrawSource.class, this.secondStrategyLazy.get());
        mapBuilder.c(PrideZaDependencies.class, this.thirdStrategyLazy.get());
        mapBuilder.c(WithdrawalSuccessDependencies.class, this.fourthStrategyLazy.get());
        withdrawalPresenterHost.providers = mapBuilder.a();
    }
    
    @SuppressWarnings("unchecked")
    public WithdrawalComponent(AdsHost adsHost, QrLinkData.Withdrawal withdrawal) {
        this.dependencies = adsHost;
        this.withdrawal = withdrawal;
        initialize(adsHost, withdrawal);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(AdsHost adsHost, QrLinkData.Withdrawal withdrawal) {
        // This must exist before EventsProvider below captures it.
        this.repositoryHolder = new RepositoryProvider(adsHost);
        // The nested assignments run innermost first: sessionComponent, then listenersLazy, then
        // storageLazy. timerLazy reuses the same listenersLazy.
        this.storageLazy = DoubleCheck.provider(ProviderFactory.of(
                this.listenersLazy = DoubleCheck.provider(AuthProvider.of(
                        this.sessionComponent = new SessionProvider(
                                adsHost
                        )))));
        // Both repositoryHolder and storageLazy must already be set, since their values are
        // captured here.
        this.eventsLazy = DoubleCheck.provider(new EventsProvider(
                this.repositoryHolder, this.storageLazy, 7
        ));
        this.timerLazy = DoubleCheck.provider(StoreProvider.of(this.listenersLazy));
        // get() returns this component. The four DoubleCheck wrappers all yield it.
        Factory delegateFactory = InstanceFactory.create(this);
        this.instanceHolder = (InstanceFactory) delegateFactory;
        this.firstStrategyLazy = DoubleCheck.provider(delegateFactory);
        this.secondStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.thirdStrategyLazy = DoubleCheck.provider(this.instanceHolder);
        this.fourthStrategyLazy = DoubleCheck.provider(this.instanceHolder);
    }
    
    public static final class SessionProvider implements Provider<m_2> {
        public final AdsHost dependencies;
        
        public SessionProvider(AdsHost adsHost) {
            this.dependencies = adsHost;
        }
        
        @Override
        public m_2 get() {
            m_2 apiClient = this.dependencies.getApiClient();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
    
    public static final class RepositoryProvider implements Provider<AccountPresenter> {
        public final AdsHost dependencies;
        
        public RepositoryProvider(AdsHost adsHost) {
            this.dependencies = adsHost;
        }
        
        @Override
        public AccountPresenter get() {
            AccountPresenter providerFactory = this.dependencies.getAccountPresenter();
            Objects.requireNonNull(providerFactory, "Cannot return null from a non-@Nullable component method");
            return providerFactory;
        }
    }
}
