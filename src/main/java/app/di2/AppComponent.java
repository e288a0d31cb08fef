/*
 * Implements the flow's dependency graph on top of an AuthHost. Most getters forward to the host
 * and throw NullPointerException when it returns null. The Cicerone, requester, NavigatorHolder
 * and share-flow presenter are built once and cached with DoubleCheck. The requester and the
 * NavigatorHolder both come from the one cached Cicerone, which is built from the host's Router.
 * inject(ProfileFlowFragment) sets the fragment's navigator, router, holder and view model. It
 * then hands over a map from sixteen dependency classes to this same component, which child
 * screens look up by class.
 */
package app.di2;

import app.api.AccountService;
import app.api.LoanTextsService;
import app.api.StoryApi;
import app.api.SurveyApi;
import app.api.UserApi;
import app.common.ui.ScopeProvider;
import app.dialog.ErrorHandler;
import app.feature2.FeatureComponent;
import app.helpsupport.HelpAndSupportParent;
import app.inject.survey.SurveyContext;
import app.loans.di.ChangeLanguageDependencies;
import app.profile.feature.FeatureDependencies;
import app.profile.router.ProfileRouter;
import app.profile.security.SecuritySettingsDependencies;
import app.screen.contracts.AuthHost;
import app.screen.contracts.PreferencesHost;
import app.screen.contracts.SessionHost;
import app.account.model.AccountPresenter;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import app.suggest.SuggestImprovementDependencies;
import app.texts.contract.TextsComponent;
import app.view2.ScreenView;
import cyvinix.CyviNixDependencies;
import app.settings.WithdrawalBaseDeps;
import settings.SettingsDependencies;
import paymentui.PaymentScreenComponent;
import purchase.api.PurchaseDependencies;
import dependencies.VerifyDependencies;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import dagger.internal.MapBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import javax.inject.Provider;

import java.util.Objects;

public final class AppComponent implements FlowComponent {
    /**
     * Host that supplies every external dependency; the forwarding getters and all nested
     * providers read from it on each call.
     */
    public final AuthHost delegate;
    public AccountProvider accountProvider;
    /**
     * Cached requester, returned by getRequester and getApiClient and injected as the fragment's
     * router.
     */
    public Provider<DelegatingRequester> clockInstance;
    /**
     * One cached presenter instance, returned by getScreenView, getPreferences and getUserFlow
     * alike.
     */
    public Provider<ShareFlowPresenter> networkClient;
    /**
     * Holder from the same cached Cicerone as the requester, which is what links the router to the
     * navigator attached to this holder.
     */
    public Provider<NavigatorHolder> timerProvider;
    /**
     * Factory whose value is this component; every Component holder below is built over it.
     */
    public InstanceFactory lazyScope;
    /**
     * Fifteen holders fill sixteen map entries, because pageHolderFourteen is read for two keys in
     * inject.
     */
    public Provider<Component> screenHolder;
    public Provider<Component> pageHolder;
    public Provider<Component> pageHolderTwo;
    public Provider<Component> pageHolderThree;
    public Provider<Component> pageHolderFour;
    public Provider<Component> pageHolderFive;
    public Provider<Component> pageHolderSix;
    public Provider<Component> pageHolderSeven;
    public Provider<Component> pageHolderEight;
    public Provider<Component> pageHolderNine;
    public Provider<Component> pageHolderTen;
    public Provider<Component> pageHolderEleven;
    public Provider<Component> pageHolderTwelve;
    public Provider<Component> pageHolderThirteen;
    public Provider<Component> pageHolderFourteen;
    /**
     * Cached Cicerone that both the requester and the NavigatorHolder are derived from.
     */
    public Provider<Cicerone<DelegatingRequester>> clockProvider;
    public ConfigProvider configProvider2;
    public StorageProvider storageProvider2;
    public ClockProvider clockHolder2;

    public AppComponent(AuthHost authHost) {
        this.delegate = authHost;
        AccountProvider accountProvider = new AccountProvider(authHost);
        this.accountProvider = accountProvider;
        // Caching matters here because Cicerone passes a router's commands only to the navigator
        // set on the holder of the same instance. Separate Cicerone objects would break that link.
        Provider<Cicerone<DelegatingRequester>> optionalProvider = DoubleCheck.provider(AuthProvider.create(accountProvider));
        this.clockProvider = optionalProvider;
        // Built from the cached optional above. getRequester and inject both read this one
        // cached instance.
        Provider<DelegatingRequester> requesterProvider = DoubleCheck.provider(FlowRouterFactory.create(optionalProvider));
        this.clockInstance = requesterProvider;
        // These three host-reading providers are not cached; each get asks the host again, so the
        // presenter factory sees whatever the host returns at build time.
        ConfigProvider configProvider = new ConfigProvider(authHost);
        this.configProvider2 = configProvider;
        StorageProvider storageProvider = new StorageProvider(authHost);
        this.storageProvider2 = storageProvider;
        ClockProvider clockProvider = new ClockProvider(authHost);
        this.clockHolder2 = clockProvider;
        ShareFlowPresenterFactory cardLimitFactory = new ShareFlowPresenterFactory(requesterProvider, configProvider, storageProvider, clockProvider);
        // Cached, so all three getters that return it share one presenter object.
        this.networkClient = DoubleCheck.provider(cardLimitFactory);
        // Uses the cached Cicerone field, so the holder pairs with the requester built just above.
        this.timerProvider = DoubleCheck.provider(StoreProvider.create(this.clockProvider));
        // Every Component holder below wraps this same factory, which yields the component itself.
        // Each of the sixteen map values built in inject is therefore this AppComponent.
        Factory instanceFactory = InstanceFactory.create(this);
        // The cast is needed because create is typed as Factory; the field keeps the concrete
        // InstanceFactory.
        this.lazyScope = (InstanceFactory) instanceFactory;
        // DoubleCheck around an instance factory only wraps a value that is already fixed, so
        // every holder yields this component.
        this.screenHolder = DoubleCheck.provider(instanceFactory);
        this.pageHolder = DoubleCheck.provider(this.lazyScope);
        this.pageHolderTwo = DoubleCheck.provider(this.lazyScope);
        this.pageHolderThree = DoubleCheck.provider(this.lazyScope);
        this.pageHolderFour = DoubleCheck.provider(this.lazyScope);
        this.pageHolderFive = DoubleCheck.provider(this.lazyScope);
        this.pageHolderSix = DoubleCheck.provider(this.lazyScope);
        this.pageHolderSeven = DoubleCheck.provider(this.lazyScope);
        this.pageHolderEight = DoubleCheck.provider(this.lazyScope);
        this.pageHolderNine = DoubleCheck.provider(this.lazyScope);
        this.pageHolderTen = DoubleCheck.provider(this.lazyScope);
        this.pageHolderEleven = DoubleCheck.provider(this.lazyScope);
        this.pageHolderTwelve = DoubleCheck.provider(this.lazyScope);
        this.pageHolderThirteen = DoubleCheck.provider(this.lazyScope);
        this.pageHolderFourteen = DoubleCheck.provider(this.lazyScope);
    }

    @Override
    public DelegatingRequester getRequester() {
        return this.clockInstance.get();
    }

    @Override
    public ScreenView getScreenView() {
        // getPreferences and getUserFlow return this same cached object, each under a different
        // interface.
        return this.networkClient.get();
    }

    @Override
    public ScreenView getPreferences() {
        return this.networkClient.get();
    }

    @Override
    public ProfileRouter getUserFlow() {
        return this.networkClient.get();
    }

    @Override
    public SurveyApi getRepository() {
        // Forwarding getters like this ask the host on every call and cache nothing. A null from
        // the host throws NullPointerException with the component-method message.
        SurveyApi repository = this.delegate.getSurveyApi();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        return repository;
    }

    @Override
    public ScopeProvider getScopeProvider() {
        ScopeProvider router2 = this.delegate.getScopeProvider();
        Objects.requireNonNull(router2, "Cannot return null from a non-@Nullable component method");
        return router2;
    }

    @Override
    public ErrorHandler getNavigator() {
        // The ErrorHandler comes from the host's getRepository, so the getter and host names
        // differ; go by the types.
        ErrorHandler errorHandler = this.delegate.getRepository();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        return errorHandler;
    }

    @Override
    public SessionStore getPaymentRouter() {
        SessionStore sessionStore = this.delegate.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    @Override
    public ResourceProvider getRouter() {
        ResourceProvider resourceProvider = this.delegate.getResourceProvider();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }

    @Override
    public AccountService getAccountService() {
        AccountService accountService = this.delegate.getAccountService();
        Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
        return accountService;
    }

    @Override
    public UserApi getApi() {
        UserApi userApi = this.delegate.getUserApi();
        Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable component method");
        return userApi;
    }

    @Override
    public StoryApi getDispatchers() {
        StoryApi storyApi = this.delegate.getStoryApi();
        Objects.requireNonNull(storyApi, "Cannot return null from a non-@Nullable component method");
        return storyApi;
    }

    @Override
    public LoanTextsService getNavigator2() {
        LoanTextsService loanTextsService = this.delegate.getLoanTextsService();
        Objects.requireNonNull(loanTextsService, "Cannot return null from a non-@Nullable component method");
        return loanTextsService;
    }

    @Override
    public AccountPresenter getAccountPresenter() {
        // The AccountPresenter comes from the host's getTransactionApi, the same source
        // ConfigProvider and inject use.
        AccountPresenter accountPresenter = this.delegate.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        return accountPresenter;
    }

    /**
     * The same host values under the names the other dependency sets of the flow read.
     */
    @Override
    public ErrorHandler getErrorHandler() {
        return getNavigator();
    }

    @Override
    public ErrorHandler getErrorMapper() {
        // Same object as getErrorHandler; both go through getNavigator and share its null check.
        return getNavigator();
    }

    @Override
    public SessionStore getSession() {
        // Delegates to getPaymentRouter, so it gets the host session with the same null check.
        return getPaymentRouter();
    }

    @Override
    public ResourceProvider getResourceProvider() {
        // Delegates to getRouter, the host's ResourceProvider; ClockProvider reads the same host
        // value separately.
        return getRouter();
    }

    @Override
    public UserApi getUserApi() {
        return getApi();
    }

    /** The verification screen opened in the flow closes back through the flow's router. */
    @Override
    public Router getApiClient() {
        // The cached requester widened to Router, which is the same object injected as
        // ProfileFlowFragment.router.
        return getRequester();
    }

    @Override
    public void inject(ProfileFlowFragment profileFlowFragment) {
        // The fragment's navigator is the host's Router, not the flow requester. The requester is
        // derived from it through the Cicerone but is a different object.
        Router apiClient = this.delegate.getStorage();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        profileFlowFragment.navigator = apiClient;
        profileFlowFragment.router = this.clockInstance.get();
        // This holder comes from the same Cicerone as the router set just above, so the fragment
        // receives a matched pair.
        profileFlowFragment.navigatorHolder = this.timerProvider.get();
        // Read straight from the host on each injection rather than through the uncached
        // ConfigProvider.
        AccountPresenter accountPresenter = this.delegate.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        profileFlowFragment.viewModel = accountPresenter;
        // The capacity matches the sixteen puts below. Keep the count and the entries in step when
        // a key is added or removed.
        MapBuilder<Class<? extends Component>, Component> mapBuilder = MapBuilder.newMapBuilder(16);
        // Each value is this component obtained through its cached holder; only the key class
        // differs between entries.
        mapBuilder.put(FeatureDependencies.class, (Component) this.screenHolder.get());
        mapBuilder.put(FeatureComponent.class, (Component) this.pageHolder.get());
        mapBuilder.put(SettingsDependencies.class, (Component) this.pageHolderTwo.get());
        mapBuilder.put(PaymentScreenComponent.class, (Component) this.pageHolderThree.get());
        mapBuilder.put(TextsComponent.class, (Component) this.pageHolderFour.get());
        mapBuilder.put(SessionHost.class, (Component) this.pageHolderFive.get());
        mapBuilder.put(ChangeLanguageDependencies.class, (Component) this.pageHolderSix.get());
        mapBuilder.put(HelpAndSupportParent.class, (Component) this.pageHolderSeven.get());
        mapBuilder.put(SuggestImprovementDependencies.class, (Component) this.pageHolderEight.get());
        mapBuilder.put(PreferencesHost.class, (Component) this.pageHolderNine.get());
        mapBuilder.put(SecuritySettingsDependencies.class, (Component) this.pageHolderTen.get());
        mapBuilder.put(SurveyContext.class, (Component) this.pageHolderEleven.get());
        mapBuilder.put(WithdrawalBaseDeps.class, (Component) this.pageHolderTwelve.get());
        mapBuilder.put(CyviNixDependencies.class, (Component) this.pageHolderThirteen.get());
        // PurchaseDependencies and VerifyDependencies both read pageHolderFourteen, so fifteen
        // holders cover sixteen keys.
        mapBuilder.put(PurchaseDependencies.class, (Component) this.pageHolderFourteen.get());
        mapBuilder.put(VerifyDependencies.class, (Component) this.pageHolderFourteen.get());
        // The fragment gets a map it can index by dependency class to reach this component.
        profileFlowFragment.services = mapBuilder.build();
    }

    /**
     * Raw provider for the presenter factory that reads the host's ResourceProvider on each get,
     * with no caching, and throws if it is null.
     */
    public static final class ClockProvider implements Provider {
        public final AuthHost delegate;

        public ClockProvider(AuthHost authHost) {
            this.delegate = authHost;
        }

        @Override
        public final Object get() {
            ResourceProvider resourceProvider = this.delegate.getResourceProvider();
            Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
            return resourceProvider;
        }
    }

    /**
     * Raw provider for the presenter factory that reads the host's SessionStore on each get, with
     * no caching, and throws if it is null.
     */
    public static final class StorageProvider implements Provider {
        public final AuthHost delegate;

        public StorageProvider(AuthHost authHost) {
            this.delegate = authHost;
        }

        @Override
        public final Object get() {
            SessionStore sessionStore = this.delegate.getSession();
            Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
            return sessionStore;
        }
    }

    /**
     * Raw provider for the presenter factory that returns the host's getTransactionApi value as an
     * AccountPresenter on each get.
     */
    public static final class ConfigProvider implements Provider {
        public final AuthHost delegate;

        public ConfigProvider(AuthHost authHost) {
            this.delegate = authHost;
        }

        @Override
        public final Object get() {
            AccountPresenter accountPresenter = this.delegate.getTransactionApi();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }

    /**
     * Typed Router source passed to AuthProvider. It reads the host on each get, but the Cicerone
     * built from it is cached in the constructor.
     */
    public static final class AccountProvider implements Provider<Router> {
        public final AuthHost delegate;

        public AccountProvider(AuthHost authHost) {
            this.delegate = authHost;
        }

        @Override
        public final Router get() {
            Router apiClient = this.delegate.getStorage();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
}
