package app.dashboard;

import app.api.AuthService;
import app.dialog.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the password reset feature (ServiceFactory kind 4, moved here).
 */
public final class PasswordResetFeatureFactory implements Factory<PasswordResetFeature> {
   public final Provider<ErrorHandler> firstProvider;
   public final Provider<AuthService> secondProvider;

   public PasswordResetFeatureFactory(Provider<ErrorHandler> firstProvider, Provider<AuthService> secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final PasswordResetFeature get() {
      ErrorHandler handler = (ErrorHandler) this.firstProvider.get();
      AuthService authService = (AuthService) this.secondProvider.get();
      // Providers give handler then auth service, but the constructor takes auth service
      // first.
      return new PasswordResetFeature(authService, handler);
   }
}
