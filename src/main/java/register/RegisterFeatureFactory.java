/*
 * A Dagger factory that builds a RegisterFeature from providers of the auth service and the error
 * handler.
 */
package register;

import app.api.AuthService;
import app.dialog.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the registration feature from the auth service and the error handler (nothing held it).
 */
public final class RegisterFeatureFactory implements Factory<RegisterFeature> {
    public final Provider<AuthService> authServiceProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;

    public RegisterFeatureFactory(Provider<AuthService> authServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.authServiceProvider = authServiceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public RegisterFeature get() {
        // Each get asks both providers again and returns a new RegisterFeature; no instance is
        // kept here.
        return new RegisterFeature(authServiceProvider.get(), errorHandlerProvider.get());
    }
}
