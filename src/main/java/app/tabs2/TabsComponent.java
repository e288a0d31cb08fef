package app.tabs2;

import app.account.model.AccountPresenter;
import app.di6.ProviderFactory;
import feature.model.FeatureResolver;
import app.screen.contracts.ConfigStoreHost;
import app.accountdetail.ServiceFactory;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import defaults.AuthProvider;
import defaults.StoreProvider;

import di.Component;

import j7.d_2;
import j7.i_2;
import j7.m_2;

import java.util.Collections;
import java.util.Objects;

import javax.inject.Provider;

import openproduct.ProductDependencies;

import presentation.Presenter;

/**
 * Injects the tabs screen. It also serves as the ProductDependencies for child product screens,
 * passing on card info, feature toggles and the presenter.
 */
public final class TabsComponent implements OpenProductComponent {
  public final ConfigStoreHost parentComponent;

  public InstanceFactory instanceHolder;
  public Provider<i_2> repositoryProvider;
  public Provider<d_2<DelegatingRequester>> menuProvider;
  public Provider<Component> viewModelFactoryProvider;

  public Provider<DelegatingRequester> navigationProvider;

  public Provider<Presenter> viewModelProvider;
  public ConfigProvider configProvider;
  public SessionSource sessionSource;

  public TabsComponent(ConfigStoreHost parentComponent) {
    this.parentComponent = parentComponent;
    initialize(parentComponent);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ConfigStoreHost parentComponent) {
    // The order is required. Each provider is built from ones assigned above it, so moving a line
    // earlier passes a null provider into its factory.
    this.sessionSource = new SessionSource(parentComponent);
    // One d_2 per component. The navigation and repository providers both come from this same
    // instance.
    this.menuProvider = DoubleCheck.provider(AuthProvider.provider(sessionSource));
    // Kind 4 unwraps the DelegatingRequester held in the shared d_2.
    this.navigationProvider = DoubleCheck.provider(ProviderFactory.create(menuProvider));
    this.configProvider = new ConfigProvider(parentComponent);
    this.viewModelProvider = DoubleCheck.provider(new ServiceFactory(navigationProvider, configProvider, 5));
    this.repositoryProvider = DoubleCheck.provider(StoreProvider.provider(menuProvider));
    // The instance factory always yields this component itself, so viewModelFactoryProvider always
    // returns this component.
    this.instanceHolder = (InstanceFactory) InstanceFactory.create(this);
    this.viewModelFactoryProvider = DoubleCheck.provider(instanceHolder);
  }

  @Override
  public void inject(TabsFragment tabsFragment) {
    m_2 apiClient = parentComponent.getMainApiClient();
    Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
    tabsFragment.apiClient = apiClient;
    // The requester and store2 are component-wide singletons. The apiClient and accountPresenter
    // are fetched from the parent on every inject.
    tabsFragment.requester = navigationProvider.get();
    tabsFragment.store2 = repositoryProvider.get();
    AccountPresenter accountPresenter = parentComponent.getAccountPresenter();
    Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
    tabsFragment.accountPresenter = accountPresenter;
    // The map is immutable and has one entry. It is keyed by ProductDependencies.class, and its
    // value is this component.
    tabsFragment.providers = Collections.singletonMap(ProductDependencies.class, viewModelFactoryProvider.get());
  }

  @Override
  public SessionStore getCardInfo() {
    // Returns the parent's session store. A null from it throws NullPointerException.
    SessionStore sessionStore = parentComponent.getSessionStore();
    Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
    return sessionStore;
  }

  @Override
  public FeatureResolver getFeatureToggles() {
    FeatureResolver featureResolver = parentComponent.getFeatureResolver();
    Objects.requireNonNull(featureResolver, "Cannot return null from a non-@Nullable component method");
    return featureResolver;
  }

  @Override
  public Presenter getPresenter() {
    // Returns the same Presenter on every call, since it is built once by DoubleCheck.
    return viewModelProvider.get();
  }

  /**
   * Reads the parent on every get. In practice it is only asked when the presenter is first built.
   */
  public static final class ConfigProvider implements Provider<AccountPresenter> {
    public final ConfigStoreHost parentComponent;

    public ConfigProvider(ConfigStoreHost parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public AccountPresenter get() {
      AccountPresenter accountPresenter = parentComponent.getAccountPresenter();
      Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
      return accountPresenter;
    }
  }

  /**
   * The m_2 that feeds the shared d_2 through menuProvider.
   */
  public static final class SessionSource implements Provider<m_2> {
    public final ConfigStoreHost parentComponent;

    public SessionSource(ConfigStoreHost parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public m_2 get() {
      m_2 apiClient = parentComponent.getMainApiClient();
      Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
      return apiClient;
    }
  }
}
