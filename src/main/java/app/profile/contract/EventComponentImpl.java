/*
 * Wires the registration screen: two providers adapt the ProfileStateDependencies host into the
 * AuthService and ErrorHandler that RegisterFeatureFactory needs. accept then injects the cached
 * RegisterFeature and the host's navigator into a RegisterFragment.
 */
package app.profile.contract;

import java.util.Objects;

import app.dialog.ErrorHandler;
import app.api.AuthService;
import register.RegisterFeature;
import register.RegisterFragment;
import register.RegisterFeatureFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class EventComponentImpl implements ProfileStateSink {
    public final ProfileStateDependencies dependencies;
    public NavigatorProvider navigatorProvider;
    public SettingsProvider settingsProvider;
    public Provider<RegisterFeature> registerFeatureProvider;

    public EventComponentImpl(ProfileStateDependencies dependencies2) {
        this.dependencies = dependencies2;
        this.navigatorProvider = new NavigatorProvider(dependencies2);
        this.settingsProvider = new SettingsProvider(dependencies2);
        // Both providers must be assigned before this line since the factory receives them here;
        // DoubleCheck then builds one RegisterFeature per component, on first accept.
        this.registerFeatureProvider = DoubleCheck.provider(new RegisterFeatureFactory(this.navigatorProvider, this.settingsProvider));
    }

    /**
     * viewModel is shared across fragments injected by this component; navigator is re-read from
     * the host, and a null from it throws NullPointerException after viewModel has already been
     * set.
     */
    @Override
    public void accept(RegisterFragment target) {
        target.viewModel = registerFeatureProvider.get();
        target.navigator = Objects.requireNonNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Exposes the host's password reset API as the AuthService input, read fresh per get.
     */
    public static final class NavigatorProvider implements Provider<AuthService> {
        public final ProfileStateDependencies dependencies;

        public NavigatorProvider(ProfileStateDependencies requester) {
            this.dependencies = requester;
        }

        @Override
        public AuthService get() {
            return Objects.requireNonNull(this.dependencies.getPasswordResetApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides the host's error mapper as the ErrorHandler input, null-checked on each get.
     */
    public static final class SettingsProvider implements Provider<ErrorHandler> {
        public final ProfileStateDependencies dependencies;

        public SettingsProvider(ProfileStateDependencies requester) {
            this.dependencies = requester;
        }

        @Override
        public ErrorHandler get() {
            return Objects.requireNonNull(this.dependencies.getErrorMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

}
