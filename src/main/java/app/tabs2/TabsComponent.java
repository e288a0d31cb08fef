/*
 * Dagger-style component for the open-product host fragment, built over a ConfigStoreHost.
 * initialize chains lazy providers: the host's Router seeds one memoized Cicerone, and both the
 * fragment's router and its navigator holder are drawn from it. The presenter is built from that
 * router plus the host's AccountPresenter. inject fills the fragment and hands it a service map
 * whose value is this component itself.
 */
package app.tabs2;

import app.accountdetail.ServiceFactory;
import app.account.model.AccountPresenter;
import app.di2.FlowRouterFactory;
import feature.model.FeatureResolver;
import app.screen.contracts.ConfigStoreHost;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import defaults.AuthProvider;
import defaults.StoreProvider;

import di.Component;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import java.util.Collections;
import java.util.Objects;

import javax.inject.Provider;

import presenter.OpenProductPresenter;

/**
 * Injects the open-product flow host. It also serves as the ProductDependencies for child product screens,
 * passing on card info, feature toggles and the presenter.
 */
public final class TabsComponent implements OpenProductComponent {
  public final ConfigStoreHost parentComponent;

  /**
   * Wraps this component so it can be served as a Component through viewModelFactoryProvider.
   */
  public InstanceFactory instanceHolder;
  public Provider<NavigatorHolder> repositoryProvider;
  public Provider<Cicerone<DelegatingRequester>> menuProvider;
  public Provider<Component> viewModelFactoryProvider;

  public Provider<DelegatingRequester> navigationProvider;

  public Provider<OpenProductPresenter> viewModelProvider;
  public ConfigProvider configProvider;
  public SessionSource sessionSource;

  public TabsComponent(ConfigStoreHost parentComponent) {
    this.parentComponent = parentComponent;
    initialize(parentComponent);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ConfigStoreHost parentComponent) {
    // sessionSource must exist before menuProvider, which reads from it, and menuProvider must
    // exist before navigationProvider and repositoryProvider.
    this.sessionSource = new SessionSource(parentComponent);
    // One Cicerone per component. The navigation and repository providers both come from this same
    // instance.
    this.menuProvider = DoubleCheck.provider(AuthProvider.create(sessionSource));
    // Unwraps the DelegatingRequester held in the shared Cicerone.
    this.navigationProvider = DoubleCheck.provider(FlowRouterFactory.create(menuProvider));
    this.configProvider = new ConfigProvider(parentComponent);
    // The presenter is memoized and receives the unwrapped router and the lazy AccountPresenter
    // provider; the trailing 5 is passed to ServiceFactory as given.
    this.viewModelProvider = DoubleCheck.provider(new ServiceFactory(navigationProvider, configProvider, 5));
    this.repositoryProvider = DoubleCheck.provider(StoreProvider.create(menuProvider));
    // this is captured while the constructor is still running, and it is only used later, through
    // viewModelFactoryProvider.get in inject.
    this.instanceHolder = (InstanceFactory) InstanceFactory.create(this);
    this.viewModelFactoryProvider = DoubleCheck.provider(instanceHolder);
  }

  @Override
  public void inject(OpenProductFragment tabsFragment) {
    // The fragment's navigator is a fresh read of the host Router, the same getter SessionSource
    // feeds into the Cicerone. A null throws NullPointerException before any field is set.
    Router apiClient = parentComponent.getStorage();
    Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
    tabsFragment.navigator = apiClient;
    // Both come from the shared memoized Cicerone, so repeated injects get the same router and
    // holder.
    tabsFragment.router = navigationProvider.get();
    tabsFragment.navigatorHolder = repositoryProvider.get();
    // Read directly from the host here, while the presenter reaches the same getter through
    // ConfigProvider.
    AccountPresenter accountPresenter = parentComponent.getTransactionApi();
    Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
    tabsFragment.viewModel = accountPresenter;
    // The map is immutable and has one entry. It is keyed by the screen's OpenProductComponent.class, and its
    // value is this component.
    tabsFragment.setServices(Collections.singletonMap(openproduct.fragment.OpenProductComponent.class, viewModelFactoryProvider.get()));
  }

  @Override
  public SessionStore getCardInfo() {
    // getCardInfo and getFeatureToggles forward to the host on each call and reject null with
    // NullPointerException.
    SessionStore sessionStore = parentComponent.getSession();
    Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
    return sessionStore;
  }

  @Override
  public FeatureResolver getFeatureToggles() {
    FeatureResolver featureResolver = parentComponent.getConfig();
    Objects.requireNonNull(featureResolver, "Cannot return null from a non-@Nullable component method");
    return featureResolver;
  }

  @Override
  public OpenProductPresenter getPresenter() {
    // Memoized: the first call builds the presenter, and every later call returns that instance.
    return viewModelProvider.get();
  }

  public static final class ConfigProvider implements Provider<AccountPresenter> {
    public final ConfigStoreHost parentComponent;

    public ConfigProvider(ConfigStoreHost parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public AccountPresenter get() {
      // A lazy read, so the presenter factory gets the AccountPresenter only when it asks; null is
      // rejected.
      AccountPresenter accountPresenter = parentComponent.getTransactionApi();
      Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
      return accountPresenter;
    }
  }

  /**
   * The Router that feeds the shared Cicerone through menuProvider.
   */
  public static final class SessionSource implements Provider<Router> {
    public final ConfigStoreHost parentComponent;

    public SessionSource(ConfigStoreHost parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Router get() {
      Router apiClient = parentComponent.getStorage();
      Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
      return apiClient;
    }
  }
}
