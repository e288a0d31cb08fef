/*
 * Sets a ShippingOrderStatusFragment's statusStore from the dependencies' component, which is read
 * afresh on every inject call.
 */
package app.cardorder.shipping;

import java.util.Objects;

public final class ShippingStatusComponentImpl implements ShippingStatusComponent {
    /**
     * Not checked when stored; a null dependencies object fails only when inject runs.
     */
    public final ShippingStatusDependencies shippingStatusDependencies;

    public ShippingStatusComponentImpl(ShippingStatusDependencies shippingStatusDependencies) {
        this.shippingStatusDependencies = shippingStatusDependencies;
    }

    @Override
    public final void inject(ShippingOrderStatusFragment shippingOrderStatusFragment) {
        // Throws NullPointerException if the dependency returns null, so a null state is never
        // injected.
        shippingOrderStatusFragment.statusStore = Objects.requireNonNull(this.shippingStatusDependencies.getComponent(), "Cannot return null from a non-@Nullable component method");
    }
}
