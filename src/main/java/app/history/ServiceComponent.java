/*
 * Builds navigation and account services for the history tab from a StorageHost and injects them
 * into a HistoryTabFragment. In the constructor, the host's Router feeds one cached Cicerone
 * provider, and the cached DelegatingRequester and NavigatorHolder providers are built over it.
 * The requester and the host's AccountPresenter then feed a cached PeriodFilterListener. bindView
 * hands these to the fragment along with this component itself, keyed by HistoryDependencies. The
 * remaining methods pass host services through with null checks and match the calls AppComponent
 * makes on its parent.
 */
package app.history;

import app.accountdetail.ServiceFactory;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.di2.FlowRouterFactory;
import app.dialog.ErrorHandler;
import app.history2.HistoryTabFragment;
import app.loan.filters.PeriodFilterListener;
import app.screen.contracts.StorageHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import java.util.Collections;

public final class ServiceComponent implements HistoryScreen {
    /**
     * Every host read goes through here on demand; results are not stored.
     */
    public final StorageHost parent;
    /**
     * Provider of the host's Router, read fresh on each get(); it feeds the Cicerone provider
     * below.
     */
    public ApiClientProvider appComponent;
    public Provider<Cicerone<DelegatingRequester>> apiClientProvider;
    public Provider<DelegatingRequester> clientProvider;
    public ConfigProvider configProvider;
    public Provider<PeriodFilterListener> clientHandle;
    public Provider<NavigatorHolder> storeProvider;
    public InstanceFactory<ServiceComponent> factoryReference;
    public Provider<Component> interceptorProvider;

    public ServiceComponent(StorageHost parent) {
        this.parent = parent;
        this.appComponent = new ApiClientProvider(parent);
        // DoubleCheck caches the Cicerone. clientProvider and storeProvider are both built over
        // this one cached provider rather than creating their own.
        this.apiClientProvider = DoubleCheck.provider(AuthProvider.create(appComponent));
        this.clientProvider = DoubleCheck.provider(FlowRouterFactory.create(apiClientProvider));
        this.configProvider = new ConfigProvider(parent);
        // Cached listener built from the requester and the host presenter; scheduler() returns
        // this same instance on every call.
        this.clientHandle = DoubleCheck.provider(new ServiceFactory(clientProvider, configProvider, 3));
        this.storeProvider = DoubleCheck.provider(StoreProvider.create(apiClientProvider));
        // Wraps this component so bindView can hand it to the fragment through a cached provider;
        // the double cast on the next line only changes the generic type.
        InstanceFactory<ServiceComponent> reference = (InstanceFactory<ServiceComponent>) InstanceFactory.create(this);
        this.factoryReference = reference;
        this.interceptorProvider = DoubleCheck.provider((Provider<Component>) (Provider<?>) reference);
    }

    @Override
    public final void bindView(HistoryTabFragment fragment) {
        // A null Router from the host aborts binding before any setter on the fragment runs.
        Router apiClient = parent.getStorage();
        if (apiClient == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.setNavigator(apiClient);
        // The router and navigator holder both come from cached providers, so rebinding a fragment
        // with this component reuses the same instances.
        fragment.setRouter(clientProvider.get());
        fragment.setNavigatorHolder(storeProvider.get());
        AccountPresenter presenter = parent.getTransactionApi();
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        fragment.setViewModel(presenter);
        // The fragment receives this component under the HistoryDependencies key;
        // Collections.singletonMap gives an immutable map with exactly one entry.
        fragment.setServices(Collections.singletonMap(HistoryDependencies.class, interceptorProvider.get()));
    }

    @Override
    public final ErrorHandler errorHandler() {
        // Like the other pass-throughs below, this re-reads the host on every call and turns a
        // null into NullPointerException instead of returning it.
        ErrorHandler handler = parent.getRepository();
        if (handler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return handler;
    }

    @Override
    public final SessionStore sessionStore() {
        SessionStore store = parent.getSession();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return store;
    }

    @Override
    public final ResourceProvider resourceProvider() {
        ResourceProvider resources = parent.getResourceProvider();
        if (resources == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resources;
    }

    @Override
    public final AccountService accountService() {
        AccountService service = parent.getAccountService();
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
    }

    @Override
    public final SystemChanges systemChanges() {
        SystemChanges changes = parent.getSystemChanges();
        if (changes == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return changes;
    }

    @Override
    public final PeriodFilterListener scheduler() {
        // Unlike the pass-throughs above, this returns the cached listener; the first call builds
        // it through ServiceFactory.
        return clientHandle.get();
    }

    /**
     * Feeds the host's AccountPresenter into ServiceFactory; bindView reads the same host method
     * directly instead of going through this provider.
     */
    public static final class ConfigProvider implements Provider<AccountPresenter> {

        public final StorageHost parent;

        public ConfigProvider(StorageHost parent) {
            this.parent = parent;
        }

        @Override
        public final AccountPresenter get() {
            AccountPresenter presenter = parent.getTransactionApi();
            if (presenter == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return presenter;
        }
    }

    /**
     * Uncached Router adapter over parent.getStorage(); bindView calls the same host method
     * directly.
     */
    public static final class ApiClientProvider implements Provider<Router> {
        public final StorageHost parent;

        public ApiClientProvider(StorageHost parent) {
            this.parent = parent;
        }

        @Override
        public final Router get() {
            Router apiClient = parent.getStorage();
            if (apiClient == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return apiClient;
        }
    }
}
