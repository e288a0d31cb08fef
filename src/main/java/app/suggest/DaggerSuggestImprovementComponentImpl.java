/*
 * Dagger-style component that turns SuggestImprovementDependencies into the fields of
 * SuggestImprovementFragment: the constructor wires a feature provider, and inject reads that
 * provider along with a ScreenView from the dependencies.
 */
package app.suggest;

import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.view2.ScreenView;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * The suggest-improvement screen's component over SuggestImprovementDependencies. The feature is
 * cached per component; the loader is the flow's ScreenView.
 */
public final class DaggerSuggestImprovementComponentImpl implements SuggestImprovementComponent {
    public final SuggestImprovementDependencies dependencies;
    public final Provider<SuggestImprovementFeature> featureProvider;

    public DaggerSuggestImprovementComponentImpl(final SuggestImprovementDependencies dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck memoizes the lambda, so the feature and its two dependency lookups happen on
        // the first get only, and later injections reuse that one instance.
        this.featureProvider = DoubleCheck.provider(() -> {
            final UserApi userApi = Objects.requireNonNull(dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
            return new SuggestImprovementFeature(userApi, errorHandler);
        });
    }

    @Override
    public final void inject(final SuggestImprovementFragment target) {
        target.feature = this.featureProvider.get();
        // Unlike the feature, the loader is fetched from the dependencies again on every inject,
        // and a null result throws NullPointerException here.
        final ScreenView loader = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.loader = loader;
    }
}
