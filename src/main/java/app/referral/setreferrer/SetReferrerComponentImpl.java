/*
 * Injects a SetReferrerFragment through accept. Its viewModel is a SetReferrerFeature built from
 * the user API, and its resultListener is read from the dependencies on every call.
 */
package app.referral.setreferrer;

import app.api.UserApi;
import app.view2.ScreenView;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;
import purchase.api.PurchaseDependencies;
import purchase.api.PurchaseEventListener;

/**
 * The inviter-code screen's component: its dependency set is the profile flow's
 * PurchaseDependencies (user API, ScreenView), its interface PurchaseEventListener. The feature is
 * cached per component.
 */
public final class SetReferrerComponentImpl implements PurchaseEventListener {
    public final PurchaseDependencies dependencies;
    public final Provider<SetReferrerFeature> featureProvider;

    public SetReferrerComponentImpl(final PurchaseDependencies dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck makes this lambda run on the first accept only, so every fragment injected
        // by this component shares one feature; a null API throws NullPointerException instead.
        this.featureProvider = DoubleCheck.provider(() -> {
            final UserApi repository = Objects.requireNonNull(dependencies.getApi(), "Cannot return null from a non-@Nullable component method");
            return new SetReferrerFeature(repository);
        });
    }

    @Override
    public final void accept(final SetReferrerFragment target) {
        target.viewModel = this.featureProvider.get();
        // Read after the feature is assigned, so a null here still leaves viewModel set on the
        // fragment.
        final ScreenView resultListener = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.resultListener = resultListener;
    }
}
