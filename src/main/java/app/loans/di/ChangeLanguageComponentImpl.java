/*
 * Wires the change-language fragment. inject gives it a feature built from four values of
 * ChangeLanguageDependencies and a ScreenView router read from the same dependencies. The
 * constructor only stores the dependencies and wraps the feature factory, so nothing is read from
 * them until the first inject.
 */
package app.loans.di;

import app.api.LoanTextsService;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import app.view2.ScreenView;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * The change-language screen's component over ChangeLanguageDependencies. The feature is cached
 * per component; the router is the flow's ScreenView.
 */
public final class ChangeLanguageComponentImpl implements ChangeLanguageComponent {
    public final ChangeLanguageDependencies dependencies;
    public final Provider<ChangeLanguageFeature> featureProvider;

    public ChangeLanguageComponentImpl(final ChangeLanguageDependencies dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck runs this lambda on the first get only and returns that same feature to
        // every later inject on this component.
        this.featureProvider = DoubleCheck.provider(() -> {
            // Each getter result passes through requireNonNull, so a null dependency throws
            // NullPointerException with this message at the first inject, not inside the feature.
            final LoanTextsService textsService = Objects.requireNonNull(dependencies.getNavigator2(), "Cannot return null from a non-@Nullable component method");
            final SessionStore sessionStore = Objects.requireNonNull(dependencies.getPaymentRouter(), "Cannot return null from a non-@Nullable component method");
            final UserApi userApi = Objects.requireNonNull(dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
            return new ChangeLanguageFeature(textsService, sessionStore, userApi, errorHandler);
        });
    }

    @Override
    public final void inject(final ChangeLanguageFragment target) {
        // The store is assigned before the router is read, so a null from getPreferences leaves
        // the fragment with its store set and no router when the exception propagates.
        target.store = this.featureProvider.get();
        final ScreenView router = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.router = router;
    }
}
