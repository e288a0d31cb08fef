package app.zenvivel;

import java.util.Objects;

public final class DeclineComponentProvider implements DeclineStatusComponent {
    public final DeclineStatusDependencies declineStatusDependencies;

    public DeclineComponentProvider(DeclineStatusDependencies declineStatusDependencies) {
        this.declineStatusDependencies = declineStatusDependencies;
    }

    @Override
    public final void inject(DeclineOrderStatusFragment declineOrderStatusFragment) {
        // Throws NullPointerException if the dependency returns null, so a null state is never
        // injected.
        declineOrderStatusFragment.viewModel = Objects.requireNonNull(this.declineStatusDependencies.getComponent(), "Cannot return null from a non-@Nullable component method");
    }
}
