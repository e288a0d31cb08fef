package loan.details;

import java.util.Objects;

/**
 * Injects LoanDetailFragment from the host's LoanDetailsDependencies. The host's LoanDetailView is
 * asked for on every injection.
 */
public final class LoanDetailsComponentImpl implements LoanDetailsComponent {
    public final LoanDetailsDependencies dependencies;

    public LoanDetailsComponentImpl(LoanDetailsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void inject(LoanDetailFragment fragment) {
        fragment.theme = Objects.requireNonNull(this.dependencies.getTheme(), "Cannot return null from a non-@Nullable component method");
    }
}
