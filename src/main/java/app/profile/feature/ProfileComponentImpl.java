/*
 * Fills a ProfileFragment's feature and presenter from FeatureDependencies when accept is called.
 * The ProfileFeature is built on the first accept and reused for every later fragment injected
 * through the same component. The presenter is fetched from the dependencies again on each call.
 */
package app.profile.feature;

import app.api.SurveyApi;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Injects the profile page from FeatureDependencies. The feature is cached per component; the
 * router is the flow's ScreenView, which also serves as the profile's router.
 */
public final class ProfileComponentImpl implements EffectSink {
    public final FeatureDependencies dependencies;
    public final Provider<ProfileFeature> featureProvider;

    public ProfileComponentImpl(final FeatureDependencies dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck runs this lambda at most once per component; if any of the three
        // dependencies is null, requireNonNull throws NullPointerException and no feature is
        // built.
        this.featureProvider = DoubleCheck.provider(() -> {
            final SurveyApi repository = Objects.requireNonNull(dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(dependencies.getErrorMapper(), "Cannot return null from a non-@Nullable component method");
            final SessionStore sessionStore = Objects.requireNonNull(dependencies.getPaymentRouter(), "Cannot return null from a non-@Nullable component method");
            return new ProfileFeature(repository, errorHandler, sessionStore);
        });
    }

    @Override
    public final void accept(final ProfileFragment target) {
        target.feature = this.featureProvider.get();
        target.presenter = Objects.requireNonNull(this.dependencies.getUserFlow(), "Cannot return null from a non-@Nullable component method");
    }
}
