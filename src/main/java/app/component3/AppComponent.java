/*
 * Gives a CreateAccountFragment its presenter and loading dialog, taking every dependency from the
 * one NavigationHost passed to the constructor. The constructor wraps the host in three Provider
 * classes and hands them to CreateAccountFeatureFactory. DoubleCheck.provider then caches the
 * built feature, so every fragment injected through one AppComponent gets the same presenter
 * instance. Each host getter goes through Objects.requireNonNull, so a null from the host throws a
 * NullPointerException when it is requested.
 */
package app.component3;

import account.create.CreateAccountFeature;
import account.create.CreateAccountFragment;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.screen.contracts.NavigationHost;
import app.storage.SystemChanges;

import java.util.Objects;
import account.create.CreateAccountFeatureFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent implements TermsView {
  public final NavigationHost host;

  public SessionProvider sessionProvider;

  public ConfigProvider configProvider;

  public HostProvider profileProvider;

  public Provider<CreateAccountFeature> viewModelProvider;

  @Override
  public void setTerms(CreateAccountFragment fragment) {
    injectCreateAccountFragment(fragment);
  }

  private CreateAccountFragment injectCreateAccountFragment(account.create.CreateAccountFragment instance
      ) {
    instance.presenter = viewModelProvider.get();
    // The dialog is read from the host on every injection and is not cached, unlike the presenter.
    instance.loadingDialog = java.util.Objects.requireNonNull(host.getStorage(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public AppComponent(NavigationHost host) {
    this.host = host;
    this.sessionProvider = new SessionProvider(host);
    this.configProvider = new ConfigProvider(host);
    this.profileProvider = new HostProvider(host);
    // The three provider fields must be assigned above this line, because their current values are
    // passed to the factory here; putting this line first would hand the factory nulls.
    this.viewModelProvider = DoubleCheck.provider(new CreateAccountFeatureFactory(sessionProvider,configProvider,profileProvider));
  }

  /**
   * ConfigProvider, HostProvider and SessionProvider each ask the host again on every get(), with
   * no caching of their own.
   */
  public static final class ConfigProvider implements Provider<AccountService> {
    public final NavigationHost host;

    public ConfigProvider(NavigationHost host) {
      this.host = host;
    }

    @Override
    public AccountService get() {
      return java.util.Objects.requireNonNull(host.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class HostProvider implements Provider<SystemChanges> {
    public final NavigationHost host;

    public HostProvider(NavigationHost host) {
      this.host = host;
    }

    @Override
    public SystemChanges get() {
      return java.util.Objects.requireNonNull(host.getSystemChanges(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SessionProvider implements Provider<ErrorHandler> {
    public final NavigationHost host;

    public SessionProvider(NavigationHost host) {
      this.host = host;
    }

    @Override
    public ErrorHandler get() {
      return java.util.Objects.requireNonNull(host.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
