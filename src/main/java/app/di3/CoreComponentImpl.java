package app.di3;

import app.account.model.AccountPresenter;
import app.accountdetail.ServiceFactory;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.exchange.flow.ExchangeFlowFragment;
import app.history.view.HistoryDetailView;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import app.storage.SystemChanges;

import dagger.internal.InstanceFactory;

import defaults.AuthProvider;
import defaults.StoreProvider;

import di.Component;

import app.di6.ProviderFactory;

import app.screen.contracts.CacheHost;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Objects;

/**
 * Parent component over CacheHost. It injects ExchangeFlowFragment and exposes CacheHost bindings
 * to child components.
 */
public final class CoreComponentImpl implements ExchangeScreen {
    public final CacheHost dependencies;
    public Provider<j7.d_2<DelegatingRequester>> sessionsProvider;
    public Provider<DelegatingRequester> fetchStrategyProvider;
    public Provider<j7.i_2> clientProvider;
    public ProfileProvider profileComponent;
    public ConfigProvider configProvider;
    public Provider<HistoryDetailView> providerFactory;
    public InstanceFactory instanceRef;
    public Provider<Component> mapProvider;

    public CoreComponentImpl(final CacheHost dependencies) {
        this.dependencies = dependencies;
        this.configProvider = new ConfigProvider(dependencies);
        this.profileComponent = new ProfileProvider(dependencies);
        // Construction order matters. Each wrapped provider reads fields assigned earlier, so
        // moving a line up would pass null into the factory.
        this.sessionsProvider = ex.a_2.a(AuthProvider.create(this.profileComponent));
        this.fetchStrategyProvider = ex.a_2.a(ProviderFactory.create(this.sessionsProvider));
        Provider<DelegatingRequester> fetchStrategyProvider = this.fetchStrategyProvider;
        // getController() is served from this provider. Its inputs are ConfigProvider and the
        // fetch strategy built just above.
        this.providerFactory = ex.a_2.a(new ServiceFactory(this.configProvider, fetchStrategyProvider, 2));
        this.clientProvider = ex.a_2.a(StoreProvider.create(this.sessionsProvider));
        // Built from this component itself. bindExchange hands out the result under the
        // ExchangeComponent.class key.
        this.instanceRef = (InstanceFactory) InstanceFactory.a(this);
        this.mapProvider = ex.a_2.a(this.instanceRef);
    }

    @Override
    public final void bindExchange(ExchangeFlowFragment fragment) {
        // A null here throws before any fragment field is set.
        j7.m_2 filterFragment = this.dependencies.getFilterFragment();
        Objects.requireNonNull(filterFragment, "Cannot return null from a non-@Nullable component method");

        fragment.filterFragment = filterFragment;
        Provider<DelegatingRequester> fetchStrategyProvider = this.fetchStrategyProvider;
        fragment.requester = fetchStrategyProvider.get();
        Provider<j7.i_2> clientProvider = this.clientProvider;
        fragment.store = clientProvider.get();
        AccountPresenter accountPresenter = this.dependencies.getAccountPresenter();
        // If this throws, filterFragment, requester and store are already assigned on the
        // fragment.
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");

        fragment.presenter = accountPresenter;

        Provider<Component> mapProvider = this.mapProvider;
        // The map is immutable and holds a single entry. Adding another component type needs a
        // different map.
        fragment.components = Collections.singletonMap(ExchangeComponent.class, mapProvider.get());
    }

    @Override
    public final HistoryDetailView getController() {
        // Unlike the other accessors, the result is returned without a null check.
        Provider<HistoryDetailView> providerFactory = this.providerFactory;
        return providerFactory.get();
    }

    @Override
    public final SystemChanges getStore() {
        // The remaining accessors follow one rule: they forward to CacheHost and throw
        // NullPointerException with the fixed message on null.
        SystemChanges systemChanges = this.dependencies.getSystemChanges();
        Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
        return systemChanges;
    }

    @Override
    public final AccountService getFlow() {
        AccountService accountService = this.dependencies.getAccountService();
        Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
        return accountService;
    }

    @Override
    public final SessionStore getNavigator() {
        SessionStore sessionStore = this.dependencies.getSessionStore();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    @Override
    public final ErrorHandler getRouter() {
        ErrorHandler resolver = this.dependencies.getErrorHandler();
        Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
        return resolver;
    }

    /**
     * Rereads getFilterFragment() on every get(). It feeds AuthProvider in the constructor.
     */
    public static final class ProfileProvider implements Provider {
        public final CacheHost dependencies;

        public ProfileProvider(final CacheHost dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            j7.m_2 filterFragment = this.dependencies.getFilterFragment();
            Objects.requireNonNull(filterFragment, "Cannot return null from a non-@Nullable component method");
            return filterFragment;
        }
    }

    /**
     * Supplies the AccountPresenter that ServiceFactory receives as its first argument.
     */
    public static final class ConfigProvider implements Provider {
        public final CacheHost dependencies;

        public ConfigProvider(final CacheHost dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            AccountPresenter accountPresenter = this.dependencies.getAccountPresenter();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }
}
