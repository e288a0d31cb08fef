/*
 * Wires the history screen's objects from a HistoryDependencies parent and injects them into a
 * HistoryFragment. The constructor builds a provider graph once. Thin nested providers read the
 * parent and throw NullPointerException on null. DoubleCheck-cached providers build the filter
 * state, paginator and feature at most once per component. attachView then pulls from that graph
 * into the fragment, and the three getters hand parent services and the shared filter state to
 * callers.
 */
package app.history;

import app.api.AccountService;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.history.detail.HistoryDetailMapper;
import app.history2.HistoryFeature;
import app.history2.HistoryFragment;
import app.telberel.components.DescriptionComponentProvider;
import app.telberel.components.DetailsComponentProvider;
import app.loan.filters.PeriodFilterListener;
import app.storage.FilterState;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import di.Component;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

public final class AppComponent implements HistoryComponent {
    /**
     * Source of every external service; the nested providers, attachView and the getters read it
     * on demand rather than keeping its results.
     */
    public final HistoryDependencies parent;
    /**
     * One FilterState per component, shared by the paginator, the feature,
     * fragment.filterController and getDetailsState.
     */
    public Provider<FilterState> sessionProvider;
    public InstanceFactory<AppComponent> referenceProvider;
    public Provider<Component> interceptorProvider;
    public Provider<Component> secondInterceptorProvider;
    public ClientProvider clientProvider;
    public TaskProvider taskProvider;
    public StatusProvider statusProvider;
    public Provider<Paginator<Object>> routeProvider;
    public SettingsProvider settingsProvider;
    public Provider<HistoryFeature> coordinatorProvider;

   public AppComponent(HistoryDependencies parent) {
        this.parent = parent;
        // Without DoubleCheck each get() would build a fresh FilterState, and the fragment and the
        // feature would hold different filter objects.
        this.sessionProvider = DoubleCheck.provider(SessionFactory.InstanceHolder.instance);
        // Wraps this component itself so it can be served through a Provider; the unchecked cast
        // only narrows the generic type.
        InstanceFactory<AppComponent> plune = (InstanceFactory<AppComponent>) InstanceFactory.create(this);
        this.referenceProvider = plune;
        // Both interceptor providers resolve to this same component instance. The double cast is
        // needed because Java generics do not convert Provider<AppComponent> to
        // Provider<Component> directly.
        this.interceptorProvider = DoubleCheck.provider((Provider<Component>) (Provider<?>) plune);
        this.secondInterceptorProvider = DoubleCheck.provider((Provider<Component>) (Provider<?>) referenceProvider);
        // These three read the parent on every get() with no caching, so a null from the parent
        // shows up as NullPointerException only when a factory first asks for that value.
        this.clientProvider = new ClientProvider(parent);
        this.taskProvider = new TaskProvider(parent);
        this.statusProvider = new StatusProvider(parent);
        // These arguments match HistoryPaginatorFactory: account service, filter state,
        // system changes, and then resources in the config slot.
        this.routeProvider = DoubleCheck
                .provider(new HistoryPaginatorFactory(clientProvider, sessionProvider, taskProvider, statusProvider));
        // Also uncached: each get() asks the parent for the error handler again.
        this.settingsProvider = new SettingsProvider(parent);
        // HistoryFeatureFactory reads these as paginator, error handler and filter state, with the
        // SystemChanges provider in the config slot.
        this.coordinatorProvider = DoubleCheck.provider(
                new HistoryFeatureFactory(routeProvider, settingsProvider, sessionProvider, taskProvider));
    }

    @Override
    public final void attachView(HistoryFragment fragment) {
        // The expected size of 2 matches the two entries put below.
        MapBuilder<Class<? extends Component>, Component> builder = MapBuilder.newMapBuilder(2);
        builder.put(DetailsComponentProvider.class, interceptorProvider.get());
        builder.put(DescriptionComponentProvider.class, secondInterceptorProvider.get());
        // The built map holds this component under both the DetailsComponentProvider and
        // DescriptionComponentProvider keys, so a lookup by either class returns the same object.
        fragment.setServices(builder.build());

        // The feature is cached, so attaching a second fragment to this component hands it the
        // same HistoryFeature instance.
        fragment.setStore(coordinatorProvider.get());
        SessionStore sessionStore = parent.sessionStore();
        // The checks run in field order, so a null here throws after the services map and store
        // are already set on the fragment.
        if (sessionStore == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.userSource = sessionStore;
        PeriodFilterListener listener = parent.scheduler();
        if (listener == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.historyAdapter = listener;
        // Same FilterState instance that getDetailsState returns.
        fragment.filterController = sessionProvider.get();
        ResourceProvider resources = parent.resourceProvider();
        if (resources == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // A new mapper is created on each attachView call, unlike the cached providers above.
        fragment.detailsCoordinator = new HistoryDetailMapper(resources);
    }

    @Override
    public final ErrorHandler getJetProperties() {
        // Reads the parent on each call; nothing is cached, and a null becomes a
        // NullPointerException rather than a return value.
        ErrorHandler handler = parent.errorHandler();
        if (handler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return handler;
    }

    @Override
    public final AccountService getDetailsRepository() {
        AccountService service = parent.accountService();
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
    }

    @Override
    public final FilterState getDetailsState() {
        // Returns the cached FilterState; whichever caller comes first, this method or attachView,
        // creates it.
        return sessionProvider.get();
    }

    /**
     * Adapts parent.resourceProvider() to a Provider so it can be passed as a factory argument.
     * Each get() re-reads the parent, with the same null check as the component's own methods.
     */
    public static final class StatusProvider implements Provider<ResourceProvider> {
        public final HistoryDependencies parent;

        public StatusProvider(HistoryDependencies parent) {
            this.parent = parent;
        }

        @Override
        public final ResourceProvider get() {
            ResourceProvider resources = parent.resourceProvider();
            if (resources == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return resources;
        }
    }

    /**
     * Same adapter pattern for parent.errorHandler(), handed to HistoryFeatureFactory.
     */
    public static final class SettingsProvider implements Provider<ErrorHandler> {

        public final HistoryDependencies parent;

        public SettingsProvider(HistoryDependencies parent) {
            this.parent = parent;
        }

        @Override
        public final ErrorHandler get() {
            ErrorHandler handler = parent.errorHandler();
            if (handler == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return handler;
        }
    }

    /**
     * Same adapter pattern for parent.systemChanges(), passed to both factories in the
     * constructor.
     */
    public static final class TaskProvider implements Provider<SystemChanges> {

        public final HistoryDependencies parent;

        public TaskProvider(HistoryDependencies parent) {
            this.parent = parent;
        }

        @Override
        public final SystemChanges get() {
            SystemChanges changes = parent.systemChanges();
            if (changes == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return changes;
        }
    }

    /**
     * Same adapter pattern for parent.accountService(), passed to HistoryPaginatorFactory.
     */
    public static final class ClientProvider implements Provider<AccountService> {

        public final HistoryDependencies parent;

        public ClientProvider(HistoryDependencies parent) {
            this.parent = parent;
        }

        @Override
        public final AccountService get() {
            AccountService service = parent.accountService();
            if (service == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return service;
        }
    }
}
