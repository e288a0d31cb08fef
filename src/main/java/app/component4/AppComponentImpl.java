/*
 * Assembles the object graph for the deposits flow from a single PlayerHost and hands it out
 * through getter methods and one inject call. The constructor chains providers: the host's Router
 * feeds a cached Cicerone, which feeds a cached flow router and a cached NavigatorHolder. That
 * router and the host's AccountPresenter feed a cached CurrencyPickerView. Host-backed getters
 * read the host on every call and throw NullPointerException if it returns null. inject fills a
 * DepositsFlowFragment and gives it a map in which five dependency interfaces all resolve back to
 * this same component.
 */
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
import app.di2.FlowRouterFactory;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.MapBuilder;
import deposits2.di.DepositsDependencies;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import defaults.AuthProvider;
import defaults.StoreProvider;
import deposit.about.di.DepositAboutDependencies;
import di.Component;
import javax.inject.Provider;

import java.util.Objects;

public final class AppComponentImpl implements DepositsFlowComponent {
    /**
     * Source of every external value; getters and the two nested providers query it on each call
     * instead of keeping what it returns.
     */
    public final PlayerHost dependencies;
    public ClientProvider clientProvider;
    public ConfigProvider configProvider;
    public Provider<CurrencyPickerView> settingsProvider;
    public Provider<DelegatingRequester> itemProvider;
    public Provider<NavigatorHolder> sessionProvider;

    /**
     * Reads the host's Router anew on each get and rejects null with NullPointerException; it is
     * the input from which AuthProvider builds the cached Cicerone.
     */
    public static final class ClientProvider implements Provider<Router> {
        public final PlayerHost dependencies;

        public ClientProvider(PlayerHost requester) {
            this.dependencies = requester;
        }

        @Override
        public Router get() {
            Router apiClient = this.dependencies.getStorage();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }

    /**
     * Same pattern for the host's AccountPresenter; besides feeding ServiceFactory it also backs
     * getAccountPresenter, so that getter is uncached too.
     */
    public static final class ConfigProvider implements Provider<AccountPresenter> {
        public final PlayerHost dependencies;

        public ConfigProvider(PlayerHost requester) {
            this.dependencies = requester;
        }

        @Override
        public AccountPresenter get() {
            AccountPresenter accountPresenter = this.dependencies.getTransactionApi();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }

    public Provider<Component> downloadViewModelProvider;
    public InstanceFactory singletonFactory;
    public Provider<Component> eventViewModelProvider;
    public Provider<Cicerone<DelegatingRequester>> listProvider;
    public Provider<Component> viewModelProvider;
    public Provider<Component> playerViewModelProvider;

    /**
     * Assignment order matters because each create call captures the provider objects already
     * stored: listProvider needs clientProvider, itemProvider and sessionProvider need
     * listProvider, and settingsProvider needs itemProvider and configProvider. A field not yet
     * set would be passed as null. DoubleCheck makes each wrapped provider build its value once,
     * on first get, and return that instance afterwards.
     */
    public AppComponentImpl(PlayerHost dependencies2) {
        this.dependencies = dependencies2;
        this.clientProvider = new ClientProvider(dependencies2);
        this.listProvider = DoubleCheck.provider(AuthProvider.create(this.clientProvider));
        this.itemProvider = DoubleCheck.provider(FlowRouterFactory.create(this.listProvider));
        this.configProvider = new ConfigProvider(dependencies2);
        this.settingsProvider = DoubleCheck.provider(new ServiceFactory(this.itemProvider, this.configProvider, 1));
        this.sessionProvider = DoubleCheck.provider(StoreProvider.create(this.listProvider));
        // Wraps the component itself, so the four view-model providers below each return this very
        // object rather than a new one.
        this.singletonFactory = (InstanceFactory) InstanceFactory.create(this);
        this.viewModelProvider = DoubleCheck.provider(this.singletonFactory);
        this.playerViewModelProvider = DoubleCheck.provider(this.singletonFactory);
        this.downloadViewModelProvider = DoubleCheck.provider(this.singletonFactory);
        this.eventViewModelProvider = DoubleCheck.provider(this.singletonFactory);
    }

    /**
     * Builds a new mapper on every call; only the ResourceProvider inside comes from the host.
     */
    @Override
    public DepositCalculationMapper getSessionStore() {
        return new DepositCalculationMapper(Objects.requireNonNull(this.dependencies.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns the same host repository as getRouter3; both re-read the host each call.
     */
    @Override
    public ErrorHandler getRouter() {
        return Objects.requireNonNull(this.dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the cached router, the same instance inject puts into a fragment's router field.
     */
    @Override
    public DelegatingRequester getRequester() {
        return this.itemProvider.get();
    }

    @Override
    public AccountPresenter getAccountPresenter() {
        return this.configProvider.get();
    }

    @Override
    public ErrorHandler getRouter3() {
        return Objects.requireNonNull(this.dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return Objects.requireNonNull(this.dependencies.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AccountService getAccountRepository() {
        return Objects.requireNonNull(this.dependencies.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * getDataSource and getAnalytics hand out the one cached CurrencyPickerView.
     */
    @Override
    public CurrencyPickerView getDataSource() {
        return this.settingsProvider.get();
    }

    /**
     * Each call creates a new DepositSettingsMapper and a new AccountRepositoryHolder; the
     * resource provider is null-checked before the translations API, so a null resource provider
     * fails first.
     */
    @Override
    public DepositSettingsMapper getStringProvider() {
        return new DepositSettingsMapper(Objects.requireNonNull(this.dependencies.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), new AccountRepositoryHolder(Objects.requireNonNull(this.dependencies.getTranslationsApi(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public DepositService getRenderer() {
        return Objects.requireNonNull(this.dependencies.getDepositService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CurrencyPickerView getAnalytics() {
        return this.settingsProvider.get();
    }

    @Override
    public DepositService getSettings() {
        return Objects.requireNonNull(this.dependencies.getDepositService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * navigator and viewModel are read straight from the host on every injection, while router and
     * navigatorHolder come from the cached providers, so fragments injected by one component share
     * those two objects.
     */
    @Override
    public void inject(DepositsFlowFragment instance) {
        instance.navigator = Objects.requireNonNull(this.dependencies.getStorage(), "Cannot return null from a non-@Nullable component method");
        instance.router = this.itemProvider.get();
        instance.navigatorHolder = this.sessionProvider.get();
        instance.viewModel = Objects.requireNonNull(this.dependencies.getTransactionApi(), "Cannot return null from a non-@Nullable component method");
        // child injectors keyed by the dependency interface they serve
        MapBuilder<Class<? extends Component>, Component> injectorsBuilder = MapBuilder.newMapBuilder(5);
        // The capacity of 5 matches the five puts; ElmComponent and DepositsDependencies both take
        // eventViewModelProvider, and since every provider wraps singletonFactory, each entry's
        // value is this component.
        injectorsBuilder.put(AppComponent.class, this.viewModelProvider.get());
        injectorsBuilder.put(ExchangeDependencies.class, this.playerViewModelProvider.get());
        injectorsBuilder.put(DepositAboutDependencies.class, this.downloadViewModelProvider.get());
        injectorsBuilder.put(ElmComponent.class, this.eventViewModelProvider.get());
        injectorsBuilder.put(DepositsDependencies.class, this.eventViewModelProvider.get());
        // Children look up their dependencies here by interface class, so a new child needing this
        // component needs its own put with its key.
        instance.services = injectorsBuilder.build();
    }
}
