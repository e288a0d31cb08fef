/*
 * Injects ProfileChangeFragment from a PaymentScreenComponent. getApi, getNavigator and
 * getPaymentRouter supply the user API, error handler and session that build the
 * ProfileChangeFeature, and attachListener hands the fragment that feature, the session and the
 * ScreenView from getPreferences. The feature is built only on the first attachListener, while the
 * session and view are asked from the component on every call.
 */
package paymentui;

import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import app.view2.ScreenView;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;
import profile.change.ProfileChangeFeature;
import profile.change.ProfileChangeFragment;

/**
 * The name-change screen's component over PaymentScreenComponent (user API, error handler,
 * session, the flow's ScreenView). The feature is cached per component.
 */
public final class PaymentComponentHolder implements PaymentScreenPresenterHost {
    public final PaymentScreenComponent dependencies;
    public final Provider<ProfileChangeFeature> featureProvider;

    public PaymentComponentHolder(final PaymentScreenComponent dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck.provider runs this lambda at most once, even under concurrent get calls, and
        // returns the same feature afterwards.
        this.featureProvider = DoubleCheck.provider(() -> {
            // Each getter is null-checked, so a component returning null fails here with
            // NullPointerException on first injection rather than later inside the feature.
            final UserApi userApi = Objects.requireNonNull(dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
            final SessionStore session = Objects.requireNonNull(dependencies.getPaymentRouter(), "Cannot return null from a non-@Nullable component method");
            return new ProfileChangeFeature(userApi, errorHandler, session);
        });
    }

    @Override
    public final void attachListener(final ProfileChangeFragment target) {
        target.presenter = this.featureProvider.get();
        target.session = Objects.requireNonNull(this.dependencies.getPaymentRouter(), "Cannot return null from a non-@Nullable component method");
        final ScreenView progressView = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.progressView = progressView;
    }
}
