/*
 * Fills a WithdrawalSuccessFragment's router and navigator fields from the dependencies this
 * component holds. Each inject call reads both getters again, and requireNonNull throws a
 * NullPointerException with the given message when either returns null, so neither field is ever
 * set to null.
 */
package withdrawal.success;

import app.storage.SystemChanges;
import com.github.terrakok.cicerone.Router;
import java.util.Objects;

/**
 * The withdrawal receipt's component over WithdrawalSuccessDependencies: the flow's router and
 * its SystemChanges.
 */
public final class WithdrawalSuccessComponentImpl implements WithdrawalSuccessComponent {
    public final WithdrawalSuccessDependencies dependencies;

    public WithdrawalSuccessComponentImpl(final WithdrawalSuccessDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void inject(final WithdrawalSuccessFragment dialog) {
        final Router router = Objects.requireNonNull(this.dependencies.getRouter(), "Cannot return null from a non-@Nullable component method");
        dialog.router = router;
        final SystemChanges navigator = Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
        dialog.navigator = navigator;
    }
}
