/*
 * Wires the services tab. A Cicerone is built from the host's router, and a DelegatingRequester
 * and a NavigatorHolder are both derived from that one memoized Cicerone. A Navigator is built
 * from the requester plus an AccountPresenter provider. injectMembers fills a ServicesTabFragment
 * and hands it a one-entry map keyed by RootParent.class whose value is this component. Each
 * DoubleCheck-wrapped provider builds its object once per component.
 */
package app.detail;

import defaults.AuthProvider;
import defaults.StoreProvider;

import app.account.model.AccountPresenter;
import di.Component;
import app.di2.FlowRouterFactory;
import app.navigation.Navigator;
import app.screen.contracts.HostScope;
import app.services.ServicesNavigatorFactory;
import app.services.ServicesTabFragment;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import feature.model.FeatureResolver;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Objects;

public final class RootComponent implements RootComponentApi {
    public StatsProvider statsProvider;
    public Provider<Cicerone<DelegatingRequester>> routesProvider;
    public Provider<DelegatingRequester> sharedProvider;
    public MetricsProvider metricsProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<NavigatorHolder> storeProvider;
    public InstanceFactory<RootComponent> delegate;
    public Provider<Component> injectorProvider;
    public final HostScope component;

    public RootComponent(HostScope hostScope) {
        component = hostScope;
        // The local and the field are the same instance; the local feeds AuthProvider on the next
        // line.
        StatsProvider statsProvider = new StatsProvider(hostScope);
        this.statsProvider = statsProvider;
        // Because routesProvider is memoized, sharedProvider and storeProvider both work from the
        // same Cicerone object.
        Provider<Cicerone<DelegatingRequester>> doubleCheck = DoubleCheck.provider(AuthProvider.create(statsProvider));
        routesProvider = doubleCheck;
        // FlowRouterFactory receives the memoized provider, not a raw one, so it does not create a
        // second Cicerone.
        sharedProvider = DoubleCheck.provider(FlowRouterFactory.create(doubleCheck));
        MetricsProvider metricsProvider = new MetricsProvider(hostScope);
        this.metricsProvider = metricsProvider;
        // The navigator combines the shared requester with metricsProvider, which fetches the
        // AccountPresenter from the host each time it is asked.
        navigatorProvider = DoubleCheck.provider(new ServicesNavigatorFactory(sharedProvider, metricsProvider));
        // routesProvider is the same object as doubleCheck above, so the holder and the requester
        // share a Cicerone.
        storeProvider = DoubleCheck.provider(StoreProvider.create(routesProvider));
        // This factory always returns this component. The raw Provider cast below lets it serve as
        // a Provider of Component.
        InstanceFactory<RootComponent> create = (InstanceFactory<RootComponent>) InstanceFactory.create(this);
        delegate = create;
        injectorProvider = DoubleCheck.provider((Provider) create);
    }

    @Override
    public final void injectMembers(ServicesTabFragment members) {
        // The router is read straight from the host here, not through statsProvider. A null throws
        // before any member field is set.
        Router apiClient = component.getStorage();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        members.navigator = apiClient;
        // The router gets the memoized DelegatingRequester, and navigatorHolder gets the holder
        // built from the same Cicerone.
        members.router = sharedProvider.get();
        members.navigatorHolder = storeProvider.get();
        AccountPresenter accountPresenter = component.getTransactionApi();
        // A null presenter throws after navigator, router and navigatorHolder have already been
        // set on the fragment.
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        members.viewModel = accountPresenter;
        // The single map entry maps RootParent.class to this component, taken from
        // injectorProvider.
        members.setServices(Collections.singletonMap(RootParent.class, injectorProvider.get()));
    }

    @Override
    public final SessionStore getConfig() {
        // getConfig is answered with the host's getSession value, read again on each call.
        SessionStore sessionStore = component.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    @Override
    public final FeatureResolver getUser() {
        // getUser is answered with the host's getConfig value, read again on each call.
        FeatureResolver resolver = component.getConfig();
        Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
        return resolver;
    }

    @Override
    public final Navigator getNavigator() {
        // This returns the memoized navigator, so every caller gets the same instance.
        return navigatorProvider.get();
    }

    /**
     * This is the presenter provider handed to ServicesNavigatorFactory in the constructor.
     */
    public static final class MetricsProvider implements Provider<AccountPresenter> {
        public final HostScope component;

        public MetricsProvider(HostScope hostScope) {
            component = hostScope;
        }

        /**
         * Reads getTransactionApi from the host on every call. A null result throws
         * NullPointerException.
         */
        @Override
        public final AccountPresenter get() {
            AccountPresenter accountPresenter = component.getTransactionApi();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }

    /**
     * This is passed to AuthProvider.create in the constructor as the router source for the
     * Cicerone.
     */
    public static final class StatsProvider implements Provider<Router> {
        public final HostScope component;

        public StatsProvider(HostScope hostScope) {
            component = hostScope;
        }

        /**
         * Reads getStorage (the router) from the host on every call. A null result throws
         * NullPointerException.
         */
        @Override
        public final Router get() {
            Router apiClient = component.getStorage();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }
}
