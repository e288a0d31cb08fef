/*
 * Injects the password change screen. onTextsChanged gives the fragment its viewModel from a
 * memoized provider and its router from the dependencies. The feature is built on first use from
 * five values that TextsComponent returns.
 */
package app.focus.di;

import app.api.StoryApi;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.focus.PasswordChangeFeature;
import app.focus.PasswordChangeFragment;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import app.texts.contract.TextsComponent;
import app.texts.contract.TextsListener;
import app.view2.ScreenView;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * The password change screen's component over the profile flow's TextsComponent (the screen's
 * dependency set: user and story APIs, error handler, resources, session, ScreenView). The
 * feature is cached per component.
 */
public final class PasswordChangeComponentImpl implements TextsListener {
    public final TextsComponent dependencies;
    public final Provider<PasswordChangeFeature> featureProvider;

    public PasswordChangeComponentImpl(final TextsComponent dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck.provider runs the lambda only on the first get, under a lock. Later gets
        // return that same feature to every fragment this component injects.
        this.featureProvider = DoubleCheck.provider(() -> {
            // Each accessor is matched by the type it returns: getDispatchers gives the StoryApi,
            // getNavigator the ErrorHandler, getRouter the resources and getPaymentRouter the
            // session. A null from any of them throws NullPointerException.
            final UserApi userApi = Objects.requireNonNull(dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
            final StoryApi storyApi = Objects.requireNonNull(dependencies.getDispatchers(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
            final ResourceProvider resourceProvider = Objects.requireNonNull(dependencies.getRouter(), "Cannot return null from a non-@Nullable component method");
            final SessionStore sessionStore = Objects.requireNonNull(dependencies.getPaymentRouter(), "Cannot return null from a non-@Nullable component method");
            return new PasswordChangeFeature(userApi, storyApi, errorHandler, resourceProvider, sessionStore);
        });
    }

    @Override
    public final void onTextsChanged(final PasswordChangeFragment target) {
        target.viewModel = this.featureProvider.get();
        // getPreferences supplies the ScreenView used as the router. It is not cached, so each
        // injection asks the dependencies again.
        final ScreenView router = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.router = router;
    }
}
