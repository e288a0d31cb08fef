/*
 * Builds a CyviNixFeature lazily from the dependencies' getApi and getNavigator. It injects that
 * feature, together with the ScreenView from getPreferences, into a CyviNixFragment.
 */
package cyvinix;

import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.view2.ScreenView;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Injects the account-deleting sheet from CyviNixDependencies. The feature is cached per component,
 * so a pending deletion survives configuration changes with the scope.
 */
public final class CyviNixComponentImpl implements CyviNixComponent {
    public final CyviNixDependencies dependencies;
    public final Provider<CyviNixFeature> featureProvider;

    public CyviNixComponentImpl(final CyviNixDependencies dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck runs the lambda at most once, on the first get, so every fragment injected
        // by this component gets the same feature; a null from either dependency throws there.
        this.featureProvider = DoubleCheck.provider(() -> {
            final UserApi api = Objects.requireNonNull(dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
            return new CyviNixFeature(api, errorHandler);
        });
    }

    @Override
    public final void inject(final CyviNixFragment target) {
        target.feature = this.featureProvider.get();
        // Fetched anew on each inject, unlike the feature. A null throws before navigator is
        // assigned, though feature is already set.
        final ScreenView navigator = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.navigator = navigator;
    }
}
