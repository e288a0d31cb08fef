/*
 * Dagger-style component that injects the two-step authorization fragment from a NetworkHost. The
 * constructor stores the host, then wires a lazy UserApi provider into a memoized feature factory.
 * Each inject sets that feature plus three values read fresh from the host, null-checking each.
 */
package app.di6;

import app.account.model.AccountPresenter;
import app.api.UserApi;
import app.screen.contracts.NetworkHost;
import app.storage.SystemChanges;

import dagger.internal.DoubleCheck;

import com.github.terrakok.cicerone.Router;

import java.util.Objects;

import javax.inject.Provider;

public final class AppComponent implements TwoStepComponent {
  public final NetworkHost dependencies;

  public AppComponent(NetworkHost dependencies) {
    this.dependencies = dependencies;
    initialize(dependencies);
  }

  public SessionProvider sessionProvider;
  public Provider<TwoStepAuthorizationFeature> sessionHolderProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkHost dependencies) {
    this.sessionProvider = new SessionProvider(dependencies);
    // DoubleCheck memoizes the factory, so every inject on this component gets the same
    // TwoStepAuthorizationFeature, created on the first get.
    this.sessionHolderProvider = DoubleCheck.provider(new TwoStepAuthorizationFeatureFactory(sessionProvider));
  }

  @Override
  public void inject(TwoStepAuthorizationFragment twoStepAuthorizationFragment) {
    // Any null from the host throws NullPointerException after the earlier setters have already
    // run, leaving the fragment partly filled.
    twoStepAuthorizationFragment.setFeature(sessionHolderProvider.get());
    Router navigator = dependencies.getApiClient();
    Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
    twoStepAuthorizationFragment.setNavigator(navigator);
    AccountPresenter tracker = dependencies.getAccountPresenter();
    Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
    twoStepAuthorizationFragment.setTracker(tracker);
    SystemChanges viewModel = dependencies.getSystemChanges();
    Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable component method");
    twoStepAuthorizationFragment.setViewModel(viewModel);
  }

  public static final class SessionProvider implements Provider<UserApi> {
    public final NetworkHost dependencies;

    public SessionProvider(NetworkHost dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UserApi get() {
      // The UserApi is read from the host on each get rather than cached here, and a null fails
      // fast with NullPointerException.
      UserApi userApi = dependencies.getUserApi();
      Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable component method");
      return userApi;
    }
  }
}
