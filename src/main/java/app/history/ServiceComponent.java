package app.history;

import app.account.model.AccountPresenter;
import app.accountdetail.ServiceFactory;
import app.api.AccountService;
import app.di6.ProviderFactory;
import app.dialog.ErrorHandler;
import app.history2.HistoryTabFragment;
import app.loan.filters.PeriodFilterListener;
import app.screen.contracts.StorageHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import core.ApiClient;
import core.Optional;
import core.Store2;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import java.util.Collections;

/**
 * Its errorHandler, sessionStore, resourceProvider, accountService, systemChanges and scheduler
 * methods are the ones AppComponent calls on its parent.
 */
public final class ServiceComponent implements HistoryScreen {
    public final StorageHost parent;
    public ApiClientProvider appComponent;
    public yx.a_2<Optional<DelegatingRequester>> apiClientProvider;
    public yx.a_2<DelegatingRequester> clientProvider;
    public ConfigProvider configProvider;
    public yx.a_2<PeriodFilterListener> clientHandle;
    public yx.a_2<Store2> storeProvider;
    public ex.c_2 factoryReference;
    public yx.a_2<Component> interceptorProvider;

    /**
     * Order matters here. apiClientProvider feeds both clientProvider and storeProvider, and
     * clientProvider and configProvider feed clientHandle, so each must be assigned before it is
     * passed on.
     */
    public ServiceComponent(StorageHost parent) {
        this.parent = parent;
        this.appComponent = new ApiClientProvider(parent);
        this.apiClientProvider = ex.a_2.a(AuthProvider.create(appComponent));
        this.clientProvider = ex.a_2.a(ProviderFactory.create(apiClientProvider));
        this.configProvider = new ConfigProvider(parent);
        this.clientHandle = ex.a_2.a(new ServiceFactory(clientProvider, configProvider, 3));
        this.storeProvider = ex.a_2.a(StoreProvider.create(apiClientProvider));
        // The component hands itself in here. bindView exposes it through interceptorProvider.
        ex.b_2 reference = ex.c_2.a(this);
        this.factoryReference = (ex.c_2) reference;
        this.interceptorProvider = ex.a_2.a(reference);
    }

    @Override
    public final void bindView(HistoryTabFragment fragment) {
        // The ApiClient is taken from the parent directly, not through appComponent.
        ApiClient apiClient = parent.apiClient();
        if (apiClient == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.apiClient = apiClient;
        fragment.requester = clientProvider.get();
        fragment.store = storeProvider.get();
        AccountPresenter presenter = parent.accountPresenter();
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.accountPresenter = presenter;
        // This is an immutable single-entry map. A lookup by any key other than
        // HistoryDependencies.class finds nothing.
        fragment.providers = Collections.singletonMap(HistoryDependencies.class, interceptorProvider.get());
    }

    @Override
    public final ErrorHandler errorHandler() {
        ErrorHandler handler = parent.errorHandler();
        // The parent must not return null. A null fails here with NullPointerException.
        if (handler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return handler;
    }

    @Override
    public final SessionStore sessionStore() {
        SessionStore store = parent.sessionStore();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return store;
    }

    @Override
    public final ResourceProvider resourceProvider() {
        ResourceProvider resources = parent.resourceProvider();
        if (resources == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resources;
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
    public final SystemChanges systemChanges() {
        SystemChanges changes = parent.systemChanges();
        if (changes == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return changes;
    }

    @Override
    public final PeriodFilterListener scheduler() {
        // Unlike the other methods, this one is not forwarded to the parent. It comes from
        // clientHandle, which is built from clientProvider and configProvider.
        return clientHandle.get();
    }

    /**
     * The parent is read on every get(), so a null fails when a value is requested, not at
     * construction.
     */
    public static final class ConfigProvider implements yx.a_2<AccountPresenter> {

        public final StorageHost parent;

        public ConfigProvider(StorageHost parent) {
            this.parent = parent;
        }

        @Override
        public final AccountPresenter get() {
            AccountPresenter presenter = parent.accountPresenter();
            if (presenter == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return presenter;
        }
    }

    /**
     * Same rule as ConfigProvider: the parent is read per call and null is rejected.
     */
    public static final class ApiClientProvider implements yx.a_2<ApiClient> {
        public final StorageHost parent;

        public ApiClientProvider(StorageHost parent) {
            this.parent = parent;
        }

        @Override
        public final ApiClient get() {
            ApiClient apiClient = parent.apiClient();
            if (apiClient == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return apiClient;
        }
    }
}
