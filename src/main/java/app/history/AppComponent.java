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

/**
 * Child component for the history screen. Everything it does not build itself is read from the
 * HistoryDependencies parent.
 */
public final class AppComponent implements HistoryComponent {
    public final HistoryDependencies parent;
    public yx.a_2<FilterState> sessionProvider;
    public ex.c_2 referenceProvider;
    public yx.a_2<Component> interceptorProvider;
    public yx.a_2<Component> secondInterceptorProvider;
    public ClientProvider clientProvider;
    public TaskProvider taskProvider;
    public StatusProvider statusProvider;
    public yx.a_2<Paginator<Object>> routeProvider;
    public SettingsProvider settingsProvider;
    public yx.a_2<HistoryFeature> coordinatorProvider;

   /**
    * Order matters here. Each provider is created after the ones passed into it, because a field
    * that is not yet assigned would be passed as null.
    */
   public AppComponent(HistoryDependencies parent) {
        this.parent = parent;
        // Every FilterState consumer below, including provideSession(), draws from this one
        // provider.
        this.sessionProvider = ex.a_2.a(SessionFactory.InstanceHolder.instance);
        // The component hands itself in here. interceptorProvider and secondInterceptorProvider
        // both wrap this same reference.
        ex.b_2 plune = ex.c_2.a(this);
        this.referenceProvider = (ex.c_2) plune;
        this.interceptorProvider = ex.a_2.a(plune);
        this.secondInterceptorProvider = ex.a_2.a(referenceProvider);
        this.clientProvider = new ClientProvider(parent);
        this.taskProvider = new TaskProvider(parent);
        this.statusProvider = new StatusProvider(parent);
        // These arguments match selector 0 in SecondaryApiFactory: account service, filter state,
        // system changes, and then resources in the config slot.
        this.routeProvider = ex.a_2
                .a(new SecondaryApiFactory(clientProvider, sessionProvider, taskProvider, statusProvider, 0));
        this.settingsProvider = new SettingsProvider(parent);
        // Selector 0 reads these as paginator, error handler and filter state, with the
        // SystemChanges provider in the config slot. Reordering them makes get() throw
        // ClassCastException.
        this.coordinatorProvider = ex.a_2.a(
                new NetworkApiFactory(routeProvider, settingsProvider, sessionProvider, taskProvider, 0));
    }

    @Override
    public final void attachView(HistoryFragment fragment) {
        // Both entries are keyed by class, and both values come from the same component reference.
        f.m_2 builder = new f.m_2(2);
        builder.c(DetailsComponentProvider.class, interceptorProvider.get());
        builder.c(DescriptionComponentProvider.class, secondInterceptorProvider.get());
        fragment.providers = builder.a();

        fragment.viewModel = coordinatorProvider.get();
        SessionStore sessionStore = parent.sessionStore();
        // A null from the parent fails here with NullPointerException rather than reaching the
        // fragment.
        if (sessionStore == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.userSource = sessionStore;
        PeriodFilterListener listener = parent.scheduler();
        if (listener == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.historyAdapter = listener;
        fragment.filterController = sessionProvider.get();
        ResourceProvider resources = parent.resourceProvider();
        if (resources == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // A new mapper is built on every attachView call. It takes resources straight from the
        // parent, not through statusProvider.
        fragment.detailsCoordinator = new HistoryDetailMapper(resources);
    }

    @Override
    public final ErrorHandler errorHandler() {
        ErrorHandler handler = parent.errorHandler();
        if (handler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return handler;
    }

    @Override
    public final AccountService accountService() {
        AccountService service = parent.accountService();
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
    }

    @Override
    public final FilterState provideSession() {
        return sessionProvider.get();
    }

    /**
     * The parent is read on every get(), so a null surfaces when a value is requested, not when
     * the component is built.
     */
    public static final class StatusProvider implements yx.a_2<ResourceProvider> {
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
     * Like StatusProvider, this reads the parent on each get() and rejects null.
     */
    public static final class SettingsProvider implements yx.a_2<ErrorHandler> {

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
     * Same rule as StatusProvider: the parent is read per call and null is rejected.
     */
    public static final class TaskProvider implements yx.a_2<SystemChanges> {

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
     * Same rule as StatusProvider: the parent is read per call and null is rejected.
     */
    public static final class ClientProvider implements yx.a_2<AccountService> {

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
