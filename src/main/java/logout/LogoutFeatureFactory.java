package logout;

import app.api.AuthService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the logout feature from the AuthService provider (ProviderFactory kind 5, moved here).
 */
public final class LogoutFeatureFactory implements Factory<LogoutFeature> {
  public final Provider<AuthService> delegate;

  public LogoutFeatureFactory(Provider<AuthService> delegate) {
    this.delegate = delegate;
  }

  @Override
  public LogoutFeature get() {
    AuthService authService = (AuthService) delegate.get();
    return new LogoutFeature(authService);
  }
}
