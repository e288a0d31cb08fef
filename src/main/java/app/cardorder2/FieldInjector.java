/*
 * Implements WaitingStatusComponent by setting a WaitingOrderStatusFragment's presenter from
 * WaitingStatusDependencies.getComponent. A null result throws NullPointerException with a fixed
 * message.
 */
package app.cardorder2;

import java.util.Objects;

public final class FieldInjector implements WaitingStatusComponent {
    public final WaitingStatusDependencies waitingStatusDependencies;

    public FieldInjector(WaitingStatusDependencies waitingStatusDependencies) {
        this.waitingStatusDependencies = waitingStatusDependencies;
    }

    @Override
    public final void inject(WaitingOrderStatusFragment waitingOrderStatusFragment) {
        // Each inject call asks the dependencies again, and nothing is kept between calls.
        waitingOrderStatusFragment.presenter = Objects.requireNonNull(this.waitingStatusDependencies.getComponent(), "Cannot return null from a non-@Nullable component method");
    }
}
