package app.detail;

import defaults.AuthProvider;
import defaults.StoreProvider;

import app.account.model.AccountPresenter;
import di.Component;
import app.di4.ServiceFactory;
import app.di6.ProviderFactory;
import app.navigation.DetailsMembers;
import app.navigation.Navigator;
import app.net.ApiClient;
import app.net.Optional;
import app.net.Store2;
import app.screen.contracts.HostScope;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import feature.model.FeatureResolver;

import java.util.Collections;
import java.util.Objects;

/**
 * Builds the root graph from a HostScope. Providers are chained, so each one must be assigned
 * before any factory that receives it.
 */
public final class RootComponent implements RootComponentApi {
    public StatsProvider statsProvider;
    public yx.a_2<Optional<DelegatingRequester>> routesProvider;
    public yx.a_2<DelegatingRequester> sharedProvider;
    public MetricsProvider metricsProvider;
    public yx.a_2<Navigator> navigatorProvider;
    public yx.a_2<Store2> storeProvider;
    public ex.c_2 delegate;
    public yx.a_2<Component> injectorProvider;
    public final HostScope component;

    public RootComponent(HostScope hostScope) {
        component = hostScope;
        StatsProvider statsProvider = new StatsProvider(hostScope);
        this.statsProvider = statsProvider;
        // routesProvider wraps statsProvider. Both sharedProvider and storeProvider are built on
        // this same routesProvider instance.
        yx.a_2<Optional<DelegatingRequester>> doubleCheck = ex.a_2.a(AuthProvider.create(statsProvider));
        routesProvider = doubleCheck;
        sharedProvider = ex.a_2.a(ProviderFactory.create(doubleCheck));
        MetricsProvider metricsProvider = new MetricsProvider(hostScope);
        this.metricsProvider = metricsProvider;
        // This depends on sharedProvider and metricsProvider, so both must already be set above.
        navigatorProvider = ex.a_2.a(new ServiceFactory(sharedProvider, metricsProvider, 1));
        storeProvider = ex.a_2.a(StoreProvider.create(routesProvider));
        // The wrapper holds this component before the constructor returns. Keep it as the last
        // step so every field it can reach is already assigned.
        ex.b_2 create = ex.c_2.a(this);
        delegate = (ex.c_2) create;
        injectorProvider = ex.a_2.a(create);
    }

    @Override
    public final void injectMembers(DetailsMembers members) {
        // apiClient is read straight from the host here, not through statsProvider. A null throws
        // before any member field is set.
        ApiClient apiClient = component.getApiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        members.apiClient = apiClient;
        members.requester = sharedProvider.get();
        members.store = storeProvider.get();
        AccountPresenter accountPresenter = component.getAccountPresenter();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        members.accountPresenter = accountPresenter;
        // The map has exactly one entry, keyed by RootParent.class. Collections.singletonMap makes
        // it unmodifiable.
        members.injectors = Collections.singletonMap(RootParent.class, injectorProvider.get());
    }

    /**
     * Returns the host's getSession result. getUser below returns the host's getConfig result, so
     * the names here do not match the host's.
     */
    @Override
    public final SessionStore getConfig() {
        SessionStore sessionStore = component.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    @Override
    public final FeatureResolver getUser() {
        FeatureResolver resolver = component.getConfig();
        Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
        return resolver;
    }

    /**
     * No null check here. The value comes straight from navigatorProvider.
     */
    @Override
    public final Navigator getNavigator() {
        return navigatorProvider.get();
    }

    public static final class MetricsProvider implements yx.a_2<AccountPresenter> {
        public final HostScope component;

        public MetricsProvider(HostScope hostScope) {
            component = hostScope;
        }

        /**
         * Reads getAccountPresenter from the host on every call. A null result throws
         * NullPointerException.
         */
        @Override
        public final AccountPresenter get() {
            AccountPresenter accountPresenter = component.getAccountPresenter();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }

    public static final class StatsProvider implements yx.a_2<ApiClient> {
        public final HostScope component;

        public StatsProvider(HostScope hostScope) {
            component = hostScope;
        }

        /**
         * Reads getApiClient from the host on every call. A null result throws
         * NullPointerException.
         */
        @Override
        public final ApiClient get() {
            ApiClient apiClient = component.getApiClient();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
}
