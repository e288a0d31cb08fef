package loan.confirm;

import java.util.Objects;

/**
 * Injects ConfirmLoanFragment from the host's ConfirmLoanDeps: the loans flow navigation (the
 * host names its getter getAnalytics) is asked for on every injection.
 */
public final class ConfirmLoanComponentImpl implements ConfirmLoanComponent {
    public final ConfirmLoanDeps dependencies;

    public ConfirmLoanComponentImpl(ConfirmLoanDeps dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void inject(ConfirmLoanFragment view) {
        view.presenter = Objects.requireNonNull(this.dependencies.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
}
