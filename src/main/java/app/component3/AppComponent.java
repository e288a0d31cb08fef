package app.component3;

import account.create.CreateAccountFeature;
import account.create.CreateAccountFragment;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.screen.contracts.NavigationHost;
import app.storage.SystemChanges;

import java.util.Objects;

/**
 * Wires CreateAccountFragment from services supplied by the host.
 */
public final class AppComponent implements TermsView {
  public final NavigationHost host;

  public SessionProvider sessionProvider;

  public ConfigProvider configProvider;

  public HostProvider profileProvider;

  public yx.a_2<CreateAccountFeature> viewModelProvider;

  @Override
  public void setTerms(CreateAccountFragment fragment) {
    injectCreateAccountFragment(fragment);
  }

  /**
   * Assigns viewModel before loadingDialog; if the host returns no loading dialog,
   * NullPointerException is thrown after viewModel is already set.
   */
  private CreateAccountFragment injectCreateAccountFragment(account.create.CreateAccountFragment instance
      ) {
    instance.viewModel = viewModelProvider.get();
    instance.loadingDialog = java.util.Objects.requireNonNull(host.loadingDialog(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public AppComponent(NavigationHost host) {
    this.host = host;
    this.sessionProvider = new SessionProvider(host);
    this.configProvider = new ConfigProvider(host);
    this.profileProvider = new HostProvider(host);
    // Argument order must match case 0 of ProviderFactory: ErrorHandler, AccountService, then
    // SystemChanges; profileProvider is the one yielding SystemChanges.
    this.viewModelProvider = ex.a_2.a(new ProviderFactory(sessionProvider,configProvider,profileProvider,0));
  }

  /**
   * Each get() asks the host again and throws NullPointerException if it returns null.
   */
  public static final class ConfigProvider implements yx.a_2 {
    public final NavigationHost host;

    public ConfigProvider(NavigationHost host) {
      this.host = host;
    }

    @Override
    public AccountService get() {
      return java.util.Objects.requireNonNull(host.accountService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class HostProvider implements yx.a_2 {
    public final NavigationHost host;

    public HostProvider(NavigationHost host) {
      this.host = host;
    }

    @Override
    public SystemChanges get() {
      return java.util.Objects.requireNonNull(host.systemChanges(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SessionProvider implements yx.a_2 {
    public final NavigationHost host;

    public SessionProvider(NavigationHost host) {
      this.host = host;
    }

    @Override
    public ErrorHandler get() {
      return java.util.Objects.requireNonNull(host.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
