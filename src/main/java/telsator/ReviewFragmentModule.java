package telsator;

import app.screen.contracts.PreferencesHost;
import app.storage.SessionStore;
import java.util.Objects;
import review.ReviewFragment;
import reviewdi.ReviewComponent;

/**
 * The review sheet's component: hands the session store from the host's PreferencesHost (the
 * sheet's dependency set) to the fragment.
 */
public final class ReviewFragmentModule implements ReviewComponent {
    public final PreferencesHost dependencies;

    public ReviewFragmentModule(final PreferencesHost dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void inject(final ReviewFragment target) {
        final SessionStore storage = Objects.requireNonNull(this.dependencies.getSession(), "Cannot return null from a non-@Nullable component method");
        target.lazyReviewStorage = storage;
    }
}
