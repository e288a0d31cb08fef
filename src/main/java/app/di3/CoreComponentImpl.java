/*
 * Builds and holds the objects an ExchangeFlowFragment needs, taking raw values from a CacheHost
 * and exposing some of them again through getter overrides. The constructor chains Dagger
 * providers in dependency order. The Router provider feeds the Cicerone provider, which feeds both
 * the DelegatingRequester and the NavigatorHolder providers. The DelegatingRequester and
 * AccountPresenter providers then feed the HistoryDetailView provider. All five built providers
 * are wrapped in DoubleCheck, so within one instance these objects are created once on first use
 * and then shared. bindExchange pushes five values into a fragment, and the other getters forward
 * single CacheHost values after a null check.
 */
package app.di3;

import app.accountdetail.ServiceFactory;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.exchange.flow.ExchangeFlowFragment;
import app.history.view.HistoryDetailView;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import app.storage.SystemChanges;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import defaults.AuthProvider;
import defaults.StoreProvider;

import di.Component;

import app.di2.FlowRouterFactory;

import app.screen.contracts.CacheHost;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Objects;

public final class CoreComponentImpl implements ExchangeScreen {
    public final CacheHost dependencies;
    public Provider<Cicerone<DelegatingRequester>> sessionsProvider;
    public Provider<DelegatingRequester> fetchStrategyProvider;
    public Provider<NavigatorHolder> clientProvider;
    public ProfileProvider profileComponent;
    public ConfigProvider configProvider;
    public Provider<HistoryDetailView> providerFactory;
    public InstanceFactory instanceRef;
    public Provider<Component> mapProvider;

    public CoreComponentImpl(final CacheHost dependencies) {
        this.dependencies = dependencies;
        this.configProvider = new ConfigProvider(dependencies);
        this.profileComponent = new ProfileProvider(dependencies);
        // Must come after profileComponent exists, because the provider is passed in here rather
        // than looked up later; each following line depends on the providers created before it in
        // the same way.
        this.sessionsProvider = DoubleCheck.provider(AuthProvider.create(this.profileComponent));
        this.fetchStrategyProvider = DoubleCheck.provider(FlowRouterFactory.create(this.sessionsProvider));
        Provider<DelegatingRequester> fetchStrategyProvider = this.fetchStrategyProvider;
        // Receives the memoized DelegatingRequester provider, so any requester it obtains is the
        // same instance that bindExchange sets on fragments.
        this.providerFactory = DoubleCheck.provider(new ServiceFactory(this.configProvider, fetchStrategyProvider, 2));
        // Built from the same memoized Cicerone provider as fetchStrategyProvider, so any Cicerone
        // the two factories obtain is one object.
        this.clientProvider = DoubleCheck.provider(StoreProvider.create(this.sessionsProvider));
        // Wraps this component itself; create rejects null, which cannot occur for this.
        this.instanceRef = (InstanceFactory) InstanceFactory.create(this);
        // Returns this same component on every get(); bindExchange publishes it as the service for
        // ExchangeComponent.
        this.mapProvider = DoubleCheck.provider(this.instanceRef);
    }

    @Override
    public final void bindExchange(ExchangeFlowFragment fragment) {
        // The navigator is set before the AccountPresenter null check below, so a null presenter
        // throws with the fragment already partly injected.
        Router filterFragment = this.dependencies.getStorage();
        Objects.requireNonNull(filterFragment, "Cannot return null from a non-@Nullable component method");

        fragment.setNavigator(filterFragment);
        Provider<DelegatingRequester> fetchStrategyProvider = this.fetchStrategyProvider;
        // Every bind receives the same DelegatingRequester, because the provider is memoized.
        fragment.setRouter(fetchStrategyProvider.get());
        Provider<NavigatorHolder> clientProvider = this.clientProvider;
        fragment.setNavigatorHolder(clientProvider.get());
        AccountPresenter accountPresenter = this.dependencies.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");

        fragment.setViewModel(accountPresenter);

        Provider<Component> mapProvider = this.mapProvider;
        // Immutable one-entry map whose key is ExchangeComponent.class and whose value is this
        // component, as returned by mapProvider.
        fragment.setServices(Collections.singletonMap(ExchangeComponent.class, mapProvider.get()));
    }

    /**
     * Returns one HistoryDetailView per component, created on the first call and reused after
     * that.
     */
    @Override
    public final HistoryDetailView getController() {
        Provider<HistoryDetailView> providerFactory = this.providerFactory;
        return providerFactory.get();
    }

    /**
     * Forwards CacheHost.getSystemChanges(); a null throws NullPointerException instead of being
     * returned.
     */
    @Override
    public final SystemChanges getStore() {
        SystemChanges systemChanges = this.dependencies.getSystemChanges();
        Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
        return systemChanges;
    }

    /**
     * Forwards CacheHost.getAccountService(); a null throws NullPointerException.
     */
    @Override
    public final AccountService getFlow() {
        AccountService accountService = this.dependencies.getAccountService();
        Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
        return accountService;
    }

    /**
     * Forwards CacheHost.getSession(); a null throws NullPointerException.
     */
    @Override
    public final SessionStore getNavigator() {
        SessionStore sessionStore = this.dependencies.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    /**
     * Forwards CacheHost.getRepository(); a null throws NullPointerException.
     */
    @Override
    public final ErrorHandler getRouter() {
        ErrorHandler resolver = this.dependencies.getRepository();
        Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
        return resolver;
    }

    /**
     * Supplies the Router from getStorage(), read again on each get(); within this class it feeds
     * only sessionsProvider.
     */
    public static final class ProfileProvider implements Provider {
        public final CacheHost dependencies;

        public ProfileProvider(final CacheHost dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            Router filterFragment = this.dependencies.getStorage();
            Objects.requireNonNull(filterFragment, "Cannot return null from a non-@Nullable component method");
            return filterFragment;
        }
    }

    /**
     * Supplies the AccountPresenter from getTransactionApi(), read again on each get(); within
     * this class it feeds only the HistoryDetailView provider.
     */
    public static final class ConfigProvider implements Provider {
        public final CacheHost dependencies;

        public ConfigProvider(final CacheHost dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            AccountPresenter accountPresenter = this.dependencies.getTransactionApi();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }
}
