/*
 * Injects the accepted-status fragment. Each inject call reads getComponent() from the
 * dependencies given at construction and stores the result in the fragment's component field, and
 * nothing is cached between calls.
 */
package ui.accepted_status;

import java.util.Objects;

public final class AcceptedStatusComponentImpl implements AcceptedStatusComponent {
    public final AcceptedStatusDependencies acceptedStatusDependencies;

    public AcceptedStatusComponentImpl(AcceptedStatusDependencies acceptedStatusDependencies) {
        this.acceptedStatusDependencies = acceptedStatusDependencies;
    }

    @Override
    public final void inject(AcceptedStatusFragment acceptedStatusFragment) {
        // Throws NullPointerException if the dependency returns null, so a null state is never
        // injected.
        acceptedStatusFragment.component = Objects.requireNonNull(this.acceptedStatusDependencies.getComponent(), "Cannot return null from a non-@Nullable component method");
    }
}
