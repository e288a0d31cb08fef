/*
 * Fills a deposit detail fragment from a config component. The ids, account id and resource
 * provider build the fragment's store, and the component's callbacks become its navigator.
 */
package app.config;

import deposits.creation.listener.CreateDepositCallbacks;
import app.deposit.detail.DepositDetailFragment;
import app.deposit.detail.DetailDepositFeature;
import app.storage.ResourceProvider;

import java.util.List;
import java.util.Objects;

/** ResultPopulator: injects the deposit detail fragment's dependencies from the component. */
public final class ResultPopulator implements Populator {

    public final ConfigComponent delegate;

    public ResultPopulator(ConfigComponent component) {
        this.delegate = component;
    }

    @Override
    public final void populate(DepositDetailFragment fragment) {
        List<Integer> ids = delegate.getIds();
        // Each required value throws NullPointerException if the component returns null. The store
        // is assigned before the callbacks are checked, so null callbacks leave the store set but
        // the navigator unset.
        Objects.requireNonNull(ids, "Cannot return null from a non-@Nullable component method");
        int accountId = delegate.getAccountId();
        ResourceProvider resourceProvider = delegate.getResourceProvider();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        fragment.store = new DetailDepositFeature(ids, accountId, resourceProvider);
        CreateDepositCallbacks callbacks = delegate.getCallbacks();
        Objects.requireNonNull(callbacks, "Cannot return null from a non-@Nullable component method");
        fragment.navigator = callbacks;
    }
}
