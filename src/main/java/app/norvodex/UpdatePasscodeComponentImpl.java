/*
 * Injects an UpdatePasscodeFragment from an ImageHost: the host's session store goes into the
 * fragment's viewModel field and its router into the apiClient field.
 */
package app.norvodex;

import app.screen.contracts.ImageHost;
import app.storage.SessionStore;
import com.github.terrakok.cicerone.Router;
import java.util.Objects;

/**
 * Fills an UpdatePasscodeFragment's session store and router from the ImageHost (nothing held
 * this component).
 */
public final class UpdatePasscodeComponentImpl implements UpdatePasscodeContract {
    public final ImageHost dependencies;

    public UpdatePasscodeComponentImpl(ImageHost dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void setListener(UpdatePasscodeFragment updatePasscodeFragment) {
        // If the host returns null, this throws before anything is written, so the fragment is
        // left untouched. A null router throws after the session is already set.
        SessionStore session = Objects.requireNonNull(dependencies.getSession(), "Cannot return null from a non-@Nullable component method");
        updatePasscodeFragment.viewModel = session;
        Router router = Objects.requireNonNull(dependencies.getApiClient(), "Cannot return null from a non-@Nullable component method");
        updatePasscodeFragment.apiClient = router;
    }
}
