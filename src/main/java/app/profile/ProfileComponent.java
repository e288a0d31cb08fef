/*
 * Wires the help center screen's dependencies from a SearchHost. The constructor builds a chain of
 * providers, and render fills a HelpCenterFragment's fields from those providers and from the
 * host. The host's Router feeds AuthProvider, and that memoized Cicerone provider is read by both
 * the DelegatingRequester provider and the NavigatorHolder provider. Each component getter
 * forwards one host value and throws NullPointerException if the host returns null. The six
 * Component map entries all resolve to this same object through one InstanceFactory.
 */
package app.profile;

import app.account.model.AccountPresenter;
import app.home2.AccountsBlockDependencies;
import app.api.HelpCenterService;
import app.di.component.LaunchDependencies;
import app.dialog.ErrorHandler;
import app.di2.FlowRouterFactory;
import app.screen.contracts.SearchHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import helpcenter.HelpCenterCallback;
import helpcenter.HelpCenterFragment;
import helpcenter.category.DetailCategoryDependencies;
import help.inject.ContentComponent;
import help.inject.PaginatorProvider;
import help.inject.ScreenComponent;
import javax.inject.Provider;

import java.util.Objects;

public final class ProfileComponent implements DrarinorBlockView {

    public final SearchHost component;

    public ConfigProvider configProvider;

    public Provider<Cicerone<DelegatingRequester>> optionalRequesterProvider;

    public Provider<DelegatingRequester> requesterProvider;

    public Provider<HelpCenterCallback> callbackProvider;

    public Provider<NavigatorHolder> storeProvider;

    public InstanceFactory componentFactory;

    public Provider<Component> paginatorDependenciesProvider;

    public Provider<Component> accountsBlockDependenciesProvider;

    public Provider<Component> detailCategoryDependenciesProvider;

    public Provider<Component> launchDependenciesProvider;

    public Provider<Component> contentComponentProvider;

    public Provider<Component> screenComponentProvider;

public ProfileComponent(SearchHost capitalComponent)
{
    component = capitalComponent;
    // ConfigProvider reads the host's Router on each get and caches nothing, so it must exist
    // before AuthProvider.create wraps it on the next line.
    configProvider = new ConfigProvider(capitalComponent);
    // DoubleCheck caches the first result, so the Cicerone built from the host's Router is created
    // at most once per component and shared by requesterProvider and storeProvider. Each create
    // call here takes a provider assigned just above, so these lines must keep this order.
    optionalRequesterProvider = DoubleCheck.provider(AuthProvider.create(configProvider));
    requesterProvider = DoubleCheck.provider(FlowRouterFactory.create(optionalRequesterProvider));
    // CallbackProvider receives the cached requester provider, so every callback it builds uses
    // the same DelegatingRequester. The DoubleCheck wrapper means only the first getPreferences
    // call constructs a DrarinorBlockPresenter.
    callbackProvider = DoubleCheck.provider(new CallbackProvider(requesterProvider, capitalComponent));
    storeProvider = DoubleCheck.provider(StoreProvider.create(optionalRequesterProvider));
    // InstanceFactory.create(this) hands out this component itself. The six DoubleCheck wrappers
    // below all return that same object, so the map built in render maps six different keys to one
    // instance.
    componentFactory = (InstanceFactory) InstanceFactory.create(this);
    paginatorDependenciesProvider = DoubleCheck.provider(componentFactory);
    accountsBlockDependenciesProvider = DoubleCheck.provider(componentFactory);
    detailCategoryDependenciesProvider = DoubleCheck.provider(componentFactory);
    launchDependenciesProvider = DoubleCheck.provider(componentFactory);
    contentComponentProvider = DoubleCheck.provider(componentFactory);
    screenComponentProvider = DoubleCheck.provider(componentFactory);
}

@Override
public final ErrorHandler getFeatureApi()
{
    // Forwards the host's repository unchanged; requireNonNull turns a null from the host into a
    // NullPointerException here rather than in the caller. getStorage and getNetworkClient follow
    // the same pattern.
    ErrorHandler errorHandler = component.getRepository();
    Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
    return errorHandler;
}

@Override
public final ResourceProvider getStorage()
{
    ResourceProvider resourceProvider = component.getResourceProvider();
    Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return resourceProvider;
}

@Override
public final HelpCenterService getNetworkClient()
{
    HelpCenterService helpCenterService = component.getHelpCenterService();
    Objects.requireNonNull(helpCenterService, "Cannot return null from a non-@Nullable component method");
    return helpCenterService;
}

@Override
public final void render(HelpCenterFragment capitalComponent) {
    // Fields are set in a fixed order: navigator from the host Router, router and navigatorHolder
    // from the cached providers, then viewModel and the services map. A null from the host throws
    // before later fields are set, leaving the fragment partly filled.
    Router apiClient = component.getStorage();
    Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
    capitalComponent.navigator = apiClient;
    capitalComponent.router = requesterProvider.get();
    capitalComponent.navigatorHolder = storeProvider.get();
    AccountPresenter accountPresenter = component.getTransactionApi();
    Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
    capitalComponent.viewModel = accountPresenter;
    // The capacity of 6 matches the six puts below. Each value is this component reached through
    // its own DoubleCheck provider, and each key is a dependencies interface class.
    MapBuilder<Class<? extends Component>, Component> builder = MapBuilder.newMapBuilder(6);
    builder.put(PaginatorProvider.class, (Component)paginatorDependenciesProvider.get());
    builder.put(AccountsBlockDependencies.class, (Component)accountsBlockDependenciesProvider.get());
    builder.put(DetailCategoryDependencies.class, (Component)detailCategoryDependenciesProvider.get());
    builder.put(LaunchDependencies.class, (Component)launchDependenciesProvider.get());
    builder.put(ContentComponent.class, (Component)contentComponentProvider.get());
    builder.put(ScreenComponent.class, (Component)screenComponentProvider.get());
    capitalComponent.services = builder.build();
}

@Override
public final HelpCenterCallback getPreferences()
{
    // The first call builds the callback through CallbackProvider, and later calls return that
    // same instance.
    return callbackProvider.get();
}

/**
 * Keeps no cached value; caching happens in the DoubleCheck that wraps AuthProvider in the
 * constructor.
 */
public static final class ConfigProvider
  implements Provider<Router>
{

    public final SearchHost component;

    public ConfigProvider(SearchHost searchHost)
    {
        component = searchHost;
    }

    @Override
    public final Router get()
    {
        Router apiClient = component.getStorage();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        return apiClient;
    }
}

/**
 * The help center's callback: the flow router and the host's presenter, read on get().
 */
public static final class CallbackProvider
  implements Provider<HelpCenterCallback>
{

    public final Provider<DelegatingRequester> requesterProvider;

    public final SearchHost component;

    public CallbackProvider(Provider<DelegatingRequester> requesterProvider, SearchHost searchHost)
    {
        this.requesterProvider = requesterProvider;
        component = searchHost;
    }

    @Override
    public final HelpCenterCallback get()
    {
        // The presenter is read from the host at get time, not at construction, so the host is
        // only consulted when the callback is first requested.
        AccountPresenter accountPresenter = component.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        return new DrarinorBlockPresenter(requesterProvider.get(), accountPresenter);
    }
}

}
