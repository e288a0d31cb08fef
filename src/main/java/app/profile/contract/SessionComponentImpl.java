/*
 * Builds the logged-out flow's graph from a BookmarkHost plus two optional values and injects a
 * LoggedOutFlowFragment. The host's Router feeds a cached Cicerone, which yields a cached flow
 * router and NavigatorHolder. That router, the host's AccountPresenter and the two constructor
 * values feed one cached LoginViewModel. Getters pass host values through for child components,
 * and attachView hands the fragment a map whose four dependency keys all resolve to this
 * component.
 */
package app.profile.contract;

import java.util.Objects;

import app.api.AuthService;
import app.api.UserApi;
import app.login.LoginViewModel;
import app.common.ui.BaseParcelable;
import app.common.ui.PaymentAction;
import app.dialog.ErrorHandler;
import app.screen.contracts.BookmarkHost;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import app.account.model.AccountPresenter;
import app.terms.ui.LoggedOutFlowFragment;
import defaults.AuthProvider;
import defaults.StoreProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import app.dashboard.PasswordResetDependencies;
import app.di2.FlowRouterFactory;
import di.Component;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

public final class SessionComponentImpl implements ProfileView {
    public final BookmarkHost dependencies;
    public Provider<NavigatorHolder> clientProvider;
    public Provider<Cicerone<DelegatingRequester>> settingsProvider;
    public Provider<DelegatingRequester> contextProvider;
    public Provider<LoginViewModel> sessionStateProvider;
    public ConfigProvider configProvider;
    public Provider<Component> viewModelProvider;
    public Provider<Component> playerViewModelProvider;
    public Provider<Component> downloadViewModelProvider;
    public InstanceFactory sessionFactory;
    /**
     * Holds the Router provider read by AuthProvider; its get queries the host each time.
     */
    public SessionProvider settingsBuilder;
    public InstanceFactory<PaymentAction> playerFactory;
    public Provider<Component> eventViewModelProvider;
    public InstanceFactory<BaseParcelable> clientFactory;

    public static final class ConfigProvider implements Provider<AccountPresenter> {
        public final BookmarkHost dependencies;

        public ConfigProvider(BookmarkHost requester) {
            this.dependencies = requester;
        }

        @Override
        public AccountPresenter get() {
            return Objects.requireNonNull(this.dependencies.getTransactionApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SessionProvider implements Provider<Router> {
        public final BookmarkHost dependencies;

        public SessionProvider(BookmarkHost requester) {
            this.dependencies = requester;
        }

        @Override
        public Router get() {
            return Objects.requireNonNull(this.dependencies.getStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fields are set in dependency order: settingsBuilder before settingsProvider,
     * settingsProvider before contextProvider and clientProvider, and all four inputs before the
     * LoginViewModelFactory line. Each create call captures whatever is stored at that moment.
     */
    public SessionComponentImpl(BookmarkHost dependencies2, BaseParcelable baseParcelableParam, PaymentAction paymentObserverParam) {
        this.dependencies = dependencies2;
        this.settingsBuilder = new SessionProvider(dependencies2);
        this.settingsProvider = DoubleCheck.provider(AuthProvider.create(this.settingsBuilder));
        this.contextProvider = DoubleCheck.provider(FlowRouterFactory.create(this.settingsProvider));
        this.configProvider = new ConfigProvider(dependencies2);
        // createNullable, unlike create, accepts null, so either constructor value may be null and
        // is then passed as such into the LoginViewModel factory.
        this.clientFactory = (InstanceFactory<BaseParcelable>) InstanceFactory.createNullable(baseParcelableParam);
        this.playerFactory = (InstanceFactory<PaymentAction>) InstanceFactory.createNullable(paymentObserverParam);
        // The view model is built once, on the first getNavigator call, and later calls return
        // that same instance even if the host's values change.
        this.sessionStateProvider = DoubleCheck.provider(new LoginViewModelFactory(this.contextProvider, this.configProvider, this.clientFactory, this.playerFactory));
        this.clientProvider = DoubleCheck.provider(StoreProvider.create(this.settingsProvider));
        // The component wraps itself, so the four DoubleCheck providers around it each yield this
        // object.
        this.sessionFactory = (InstanceFactory) InstanceFactory.create(this);
        this.viewModelProvider = DoubleCheck.provider(this.sessionFactory);
        this.playerViewModelProvider = DoubleCheck.provider(this.sessionFactory);
        this.downloadViewModelProvider = DoubleCheck.provider(this.sessionFactory);
        this.eventViewModelProvider = DoubleCheck.provider(this.sessionFactory);
    }

    /**
     * getPasswordResetApi and getRouter both return the host's AuthService, so callers that use
     * either name share it.
     */
    @Override
    public AuthService getPasswordResetApi() {
        return Objects.requireNonNull(this.dependencies.getAuthService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AuthService getRouter() {
        return Objects.requireNonNull(this.dependencies.getAuthService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ErrorHandler getErrorMapper() {
        return Objects.requireNonNull(this.dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SessionStore getProfileProvider() {
        return Objects.requireNonNull(this.dependencies.getSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserApi getApi() {
        return Objects.requireNonNull(this.dependencies.getUserApi(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the cached LoginViewModel, so every caller through this component sees the same
     * instance.
     */
    @Override
    public LoginViewModel getNavigator() {
        return this.sessionStateProvider.get();
    }

    /**
     * navigator and viewModel come directly from the host, router and navigatorHolder from the
     * cached providers. A null from either host call throws NullPointerException and leaves
     * services unassigned.
     */
    @Override
    public void attachView(LoggedOutFlowFragment instance) {
        instance.navigator = Objects.requireNonNull(this.dependencies.getStorage(), "Cannot return null from a non-@Nullable component method");
        instance.router = this.contextProvider.get();
        instance.navigatorHolder = this.clientProvider.get();
        instance.viewModel = Objects.requireNonNull(this.dependencies.getTransactionApi(), "Cannot return null from a non-@Nullable component method");
        // child injectors keyed by the dependency interface they serve
        MapBuilder<Class<? extends Component>, Component> injectorsBuilder = MapBuilder.newMapBuilder(4);
        // The capacity of 4 matches the four entries; each value is this component, keyed by the
        // dependency interface a child asks for.
        injectorsBuilder.put(StateHolder.class, this.viewModelProvider.get());
        injectorsBuilder.put(ProfileDependencies.class, this.playerViewModelProvider.get());
        injectorsBuilder.put(ProfileStateDependencies.class, this.downloadViewModelProvider.get());
        injectorsBuilder.put(PasswordResetDependencies.class, this.eventViewModelProvider.get());
        instance.services = injectorsBuilder.build();
    }
}
