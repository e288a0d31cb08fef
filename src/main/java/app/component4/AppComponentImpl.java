package app.component4;

import app.accountdetail.ServiceFactory;
import app.account.holder.AccountRepositoryHolder;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.DepositService;
import app.dialog.ErrorHandler;
import app.deposits2.DepositCalculationMapper;
import app.deposits2.DepositSettingsMapper;
import app.di.AppComponent;
import app.elm2.ElmComponent;
import app.exchange.di.ExchangeDependencies;
import app.exchange.view.CurrencyPickerView;
import app.screen.contracts.PlayerHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.di6.ProviderFactory;
import core.ApiClient;
import core.Optional;
import core.Store2;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import defaults.AuthProvider;
import defaults.StoreProvider;
import deposit.about.di.DepositAboutDependencies;
import di.Component;
import javax.inject.Provider;

import java.util.Objects;

/**
 * Wires the deposits flow from one PlayerHost. Host getters are called and null-checked on every
 * request, so a null from the host fails at the point of use. DoubleCheck providers hand out one
 * instance per component.
 */
public final class AppComponentImpl implements DepositsFlowComponent {
    public final PlayerHost dependencies;
    public ClientProvider clientProvider;
    public ConfigProvider configProvider;
    public Provider<CurrencyPickerView> settingsProvider;
    public Provider<DelegatingRequester> itemProvider;
    public Provider<Store2> sessionProvider;

    /**
     * Reads the ApiClient from the host on each get(), not at construction. A null fails only when
     * a consumer first asks for it.
     */
    public static final class ClientProvider implements Provider<ApiClient> {
        public final PlayerHost dependencies;

        public ClientProvider(PlayerHost requester) {
            this.dependencies = requester;
        }

        @Override
        public ApiClient get() {
            ApiClient apiClient = this.dependencies.provideApiClient();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }

    public static final class ConfigProvider implements Provider<AccountPresenter> {
        public final PlayerHost dependencies;

        public ConfigProvider(PlayerHost requester) {
            this.dependencies = requester;
        }

        @Override
        public AccountPresenter get() {
            AccountPresenter accountPresenter = this.dependencies.provideAccountPresenter();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }

    public Provider<Component> downloadViewModelProvider;
    public InstanceFactory singletonFactory;
    public Provider<Component> eventViewModelProvider;
    public Provider<Optional<DelegatingRequester>> listProvider;
    public Provider<Component> viewModelProvider;
    public Provider<Component> playerViewModelProvider;

    /**
     * Order matters: each provider is built after the ones it takes. listProvider needs
     * clientProvider. itemProvider and sessionProvider both read listProvider, so they share one
     * Optional<DelegatingRequester>. Moving a line up would pass a still-null field.
     */
    public AppComponentImpl(PlayerHost dependencies2) {
        this.dependencies = dependencies2;
        this.clientProvider = new ClientProvider(dependencies2);
        this.listProvider = DoubleCheck.provider(AuthProvider.create(this.clientProvider));
        this.itemProvider = DoubleCheck.provider(ProviderFactory.create(this.listProvider));
        this.configProvider = new ConfigProvider(dependencies2);
        // The CurrencyPickerView is built once from the shared requester and the account
        // presenter, then reused by getDataSource and getAnalytics.
        this.settingsProvider = DoubleCheck.provider(new ServiceFactory(this.itemProvider, this.configProvider, 1));
        this.sessionProvider = DoubleCheck.provider(StoreProvider.create(this.listProvider));
        // The component itself is bound as an instance. All four providers below therefore yield
        // this same object.
        this.singletonFactory = (InstanceFactory) InstanceFactory.create(this);
        this.viewModelProvider = DoubleCheck.provider(this.singletonFactory);
        this.playerViewModelProvider = DoubleCheck.provider(this.singletonFactory);
        this.downloadViewModelProvider = DoubleCheck.provider(this.singletonFactory);
        this.eventViewModelProvider = DoubleCheck.provider(this.singletonFactory);
    }

    /**
     * Not cached: every call builds a new DepositCalculationMapper around the host's
     * ResourceProvider.
     */
    @Override
    public DepositCalculationMapper getSessionStore() {
        return new DepositCalculationMapper(Objects.requireNonNull(this.dependencies.provideResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ErrorHandler getRouter3() {
        return Objects.requireNonNull(this.dependencies.provideErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return Objects.requireNonNull(this.dependencies.provideResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AccountService getAccountRepository() {
        return Objects.requireNonNull(this.dependencies.provideAccountService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CurrencyPickerView getDataSource() {
        return this.settingsProvider.get();
    }

    /**
     * Builds a new mapper each call and checks two host values. Either one being null throws
     * before anything is constructed.
     */
    @Override
    public DepositSettingsMapper getStringProvider() {
        return new DepositSettingsMapper(Objects.requireNonNull(this.dependencies.provideResourceProvider(), "Cannot return null from a non-@Nullable component method"), new AccountRepositoryHolder(Objects.requireNonNull(this.dependencies.provideTranslationsApi(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Same host DepositService as getSettings, fetched and checked on every call.
     */
    @Override
    public DepositService getRenderer() {
        return Objects.requireNonNull(this.dependencies.provideDepositService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CurrencyPickerView getAnalytics() {
        return this.settingsProvider.get();
    }

    @Override
    public DepositService getSettings() {
        return Objects.requireNonNull(this.dependencies.provideDepositService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Host values are checked on each injection. requester and store are the component-wide
     * instances, so every fragment injected here shares them.
     */
    @Override
    public void inject(DepositsFlowFragment instance) {
        instance.apiClient = Objects.requireNonNull(this.dependencies.provideApiClient(), "Cannot return null from a non-@Nullable component method");
        instance.requester = this.itemProvider.get();
        instance.store = this.sessionProvider.get();
        instance.accountPresenter = Objects.requireNonNull(this.dependencies.provideAccountPresenter(), "Cannot return null from a non-@Nullable component method");
        // child injectors keyed by the dependency interface they serve
        f.m_2 injectorsBuilder = new f.m_2(4);
        // All four entries hold this component, one per dependency interface.
        injectorsBuilder.c(AppComponent.class, this.viewModelProvider.get());
        injectorsBuilder.c(ExchangeDependencies.class, this.playerViewModelProvider.get());
        injectorsBuilder.c(DepositAboutDependencies.class, this.downloadViewModelProvider.get());
        injectorsBuilder.c(ElmComponent.class, this.eventViewModelProvider.get());
        instance.injectors = injectorsBuilder.a();
    }
}
