/*
 * Gives PurchasePaymentFragment the flow's presenter, read from the dependencies on each inject
 * call.
 */
package com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment;

import app.purchase.order.PurchaseOrderContract;
import java.util.Objects;
import purchase.payment.PurchasePaymentFragment;

/**
 * The card-payment page's component over PurchasePaymentDependencies: the flow's presenter.
 */
public final class PurchasePaymentComponentImpl implements PurchasePaymentComponent {
    public final PurchasePaymentDependencies dependencies;

    public PurchasePaymentComponentImpl(final PurchasePaymentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void inject(final PurchasePaymentFragment fragment) {
        // getViewModel must not return null. If it does, requireNonNull throws
        // NullPointerException and the fragment's presenter is left as it was.
        final PurchaseOrderContract presenter = Objects.requireNonNull(this.dependencies.getViewModel(), "Cannot return null from a non-@Nullable component method");
        fragment.presenter = presenter;
    }
}
