/*
 * Injects a LoginFragment from a ProfileDependencies host: it assembles a fresh LoginFeature from
 * four host values and sets the host's navigator as the view model.
 */
package app.profile.contract;

import java.util.Objects;

import app.api.AuthService;
import app.api.UserApi;
import app.login.LoginFeature;
import app.login.LoginFragment;
import app.storage.SessionStore;
import app.dialog.ErrorHandler;

public final class ViewInjector implements SurveyEffectSink {
    public final ProfileDependencies dependencies;

    public ViewInjector(ProfileDependencies dependencies2) {
        this.dependencies = dependencies2;
    }

    @Override
    public void accept(LoginFragment target) {
        // The four values are fetched and null-checked in this order before anything is assigned,
        // so a missing one leaves the target untouched.
        AuthService authService = Objects.requireNonNull(this.dependencies.getRouter(), "Cannot return null from a non-@Nullable component method");
        UserApi userApi = Objects.requireNonNull(this.dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = Objects.requireNonNull(this.dependencies.getProfileProvider(), "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = Objects.requireNonNull(this.dependencies.getErrorMapper(), "Cannot return null from a non-@Nullable component method");
        target.contract = new LoginFeature(authService, userApi, sessionStore, errorHandler);
        // A null here throws after contract has already been set, leaving the fragment half
        // injected; a new LoginFeature is built on every accept.
        target.viewModel = Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
        // the session store is only checked here, not kept
        Objects.requireNonNull(this.dependencies.getProfileProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
