package app.profile;

import app.account.model.AccountPresenter;
import app.home2.AccountsBlockDependencies;
import app.api.HelpCenterService;
import app.di.component.LaunchDependencies;
import app.dialog.ErrorHandler;
import app.di6.ProviderFactory;
import app.screen.contracts.SearchHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import core.ApiClient;
import core.Optional;
import core.Store2;
import defaults.AuthProvider;
import defaults.StoreProvider;
import defaults.SwitchingFactory;
import di.Component;
import ex.DoubleCheck;
import ex.InstanceFactory;
import helpcenter.HelpCenterCallback;
import helpcenter.HelpCenterFragment;
import helpcenter.category.DetailCategoryDependencies;
import help.inject.ContentComponent;
import help.inject.PaginatorProvider;
import help.inject.ScreenComponent;
import yx.Provider;

import java.util.Objects;

/**
 * Component for the help center screen. A null from the SearchHost throws NullPointerException
 * with the component-method message at the call that reads it.
 */
public final class ProfileComponent implements DrarinorBlockView {

    public final SearchHost component;

    public ConfigProvider configProvider;

    public Provider<Optional<DelegatingRequester>> optionalRequesterProvider;

    public Provider<DelegatingRequester> requesterProvider;

    public Provider<HelpCenterCallback> callbackProvider;

    public Provider<Store2> storeProvider;

    public InstanceFactory componentFactory;

    public Provider<Component> paginatorDependenciesProvider;

    public Provider<Component> accountsBlockDependenciesProvider;

    public Provider<Component> detailCategoryDependenciesProvider;

    public Provider<Component> launchDependenciesProvider;

    public Provider<Component> contentComponentProvider;

    public Provider<Component> screenComponentProvider;

/**
 * Assignment order matters here. configProvider feeds optionalRequesterProvider, which feeds
 * requesterProvider and storeProvider, and requesterProvider feeds callbackProvider. Reordering
 * would pass a null field.
 */
public ProfileComponent(SearchHost capitalComponent)
{
    component = capitalComponent;
    configProvider = new ConfigProvider(capitalComponent);
    optionalRequesterProvider = DoubleCheck.a(AuthProvider.create(configProvider));
    requesterProvider = DoubleCheck.a(ProviderFactory.create(optionalRequesterProvider));
    callbackProvider = DoubleCheck.a(new SwitchingFactory(requesterProvider, 4));
    storeProvider = DoubleCheck.a(StoreProvider.create(optionalRequesterProvider));
    // Must be set before the six providers below, which all wrap this same factory.
    componentFactory = (InstanceFactory) InstanceFactory.a(this);
    paginatorDependenciesProvider = DoubleCheck.a(componentFactory);
    accountsBlockDependenciesProvider = DoubleCheck.a(componentFactory);
    detailCategoryDependenciesProvider = DoubleCheck.a(componentFactory);
    launchDependenciesProvider = DoubleCheck.a(componentFactory);
    contentComponentProvider = DoubleCheck.a(componentFactory);
    screenComponentProvider = DoubleCheck.a(componentFactory);
}

@Override
public final ErrorHandler getFeatureApi()
{
    ErrorHandler errorHandler = component.errorHandler();
    Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
    return errorHandler;
}

@Override
public final ResourceProvider getStorage()
{
    ResourceProvider resourceProvider = component.getStorage();
    Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return resourceProvider;
}

@Override
public final HelpCenterService getNetworkClient()
{
    HelpCenterService helpCenterService = component.getNetworkClient();
    Objects.requireNonNull(helpCenterService, "Cannot return null from a non-@Nullable component method");
    return helpCenterService;
}

@Override
public final void render(HelpCenterFragment capitalComponent) {
    ApiClient apiClient = component.apiClient();
    Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
    capitalComponent.apiClient = apiClient;
    capitalComponent.requester = requesterProvider.get();
    capitalComponent.store = storeProvider.get();
    AccountPresenter accountPresenter = component.accountPresenter();
    Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
    capitalComponent.accountPresenter = accountPresenter;
    // The argument 6 equals the number of entries added below.
    f.m_2 builder = new f.m_2(6);
    // Each class key maps to the Component from its own provider. All six providers wrap the same
    // componentFactory.
    builder.c(PaginatorProvider.class, (Component)paginatorDependenciesProvider.get());
    builder.c(AccountsBlockDependencies.class, (Component)accountsBlockDependenciesProvider.get());
    builder.c(DetailCategoryDependencies.class, (Component)detailCategoryDependenciesProvider.get());
    builder.c(LaunchDependencies.class, (Component)launchDependenciesProvider.get());
    builder.c(ContentComponent.class, (Component)contentComponentProvider.get());
    builder.c(ScreenComponent.class, (Component)screenComponentProvider.get());
    capitalComponent.componentDependencies = builder.a();
}

@Override
public final HelpCenterCallback getPreferences()
{
    // Unlike the other getters, this does not come from the host and has no null check.
    return callbackProvider.get();
}

public static final class ConfigProvider
  implements Provider
{

    public final SearchHost component;

    public ConfigProvider(SearchHost searchHost)
    {
        component = searchHost;
    }

    @Override
    public final Object get()
    {
        ApiClient apiClient = component.apiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        return apiClient;
    }
}

}
