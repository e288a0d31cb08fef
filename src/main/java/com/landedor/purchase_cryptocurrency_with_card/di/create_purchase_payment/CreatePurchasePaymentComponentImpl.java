/*
 * Gives CreatePurchasePaymentFragment its store and router from the flow's dependencies. The store
 * pairs a StateReducer over the ResourceProvider with a CommandHandler over the CyneRaApi, the
 * order string and the ErrorHandler. inject assigns the store first and the router second.
 */
package com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment;

import app.api.CyneRaApi;
import app.dialog.ErrorHandler;
import app.purchase.order.PurchaseOrderContract;
import app.storage.ResourceProvider;
import cardpayment.CreatePurchasePaymentFeature;
import cardpayment.CreatePurchasePaymentFragment;
import java.util.Objects;

/**
 * The card form's component over CreatePurchasePaymentDependencies and the order being paid: its
 * store (reducer over the resources, actor over the purchase API for this order) and the flow's
 * presenter. The store is built once per component.
 */
public final class CreatePurchasePaymentComponentImpl implements CreatePurchasePaymentComponent {
    public final CreatePurchasePaymentDependencies dependencies;
    public final String order;
    /**
     * Null until the first feature() call, then reused by every later inject on this instance.
     */
    private CreatePurchasePaymentFeature feature;

    public CreatePurchasePaymentComponentImpl(final CreatePurchasePaymentDependencies dependencies, final String order) {
        this.dependencies = dependencies;
        this.order = order;
    }

    private CreatePurchasePaymentFeature feature() {
        if (feature == null) {
            // The getters' names don't match their types: getRouter yields the ResourceProvider,
            // getStrings the CyneRaApi and getNavigator the ErrorHandler. A null from any of them
            // throws NullPointerException with this message and leaves feature unset.
            final ResourceProvider resources = Objects.requireNonNull(this.dependencies.getRouter(), "Cannot return null from a non-@Nullable component method");
            final CyneRaApi api = Objects.requireNonNull(this.dependencies.getStrings(), "Cannot return null from a non-@Nullable component method");
            final ErrorHandler errorHandler = Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
            feature = new CreatePurchasePaymentFeature(
                    new CreatePurchasePaymentFeature.StateReducer(resources),
                    new CreatePurchasePaymentFeature.CommandHandler(api, order, errorHandler));
        }
        return feature;
    }

    @Override
    public final void inject(final CreatePurchasePaymentFragment fragment) {
        fragment.store = feature();
        // Checked after store is assigned, so a null presenter throws with the fragment's store
        // already set but its router not.
        final PurchaseOrderContract router = Objects.requireNonNull(this.dependencies.getViewModel(), "Cannot return null from a non-@Nullable component method");
        fragment.router = router;
    }
}
