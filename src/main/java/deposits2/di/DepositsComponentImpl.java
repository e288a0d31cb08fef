/*
 * Hands DepositsFragment its store and a navigator. The store is built from the flow's
 * DepositsDependencies on the first inject and reused after that.
 */
package deposits2.di;

import deposits2.DepositsFeature;
import deposits2.DepositsFragment;
import deposits2.navigation.DepositsNavigatorImpl;
import java.util.Objects;

/**
 * Injects DepositsFragment from the flow's DepositsDependencies. The feature is built once per
 * component, so it survives configuration changes with the scope.
 */
public final class DepositsComponentImpl implements DepositsComponent {
    public final DepositsDependencies dependencies;
    private DepositsFeature feature;

    public DepositsComponentImpl(DepositsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Built on the first call from getSettings and getRouter3. If either returns null,
     * NullPointerException is thrown before the field is set, so the next call tries again.
     */
    private DepositsFeature feature() {
        if (this.feature == null) {
            this.feature = new DepositsFeature(
                    Objects.requireNonNull(this.dependencies.getSettings(), "Cannot return null from a non-@Nullable component method"),
                    Objects.requireNonNull(this.dependencies.getRouter3(), "Cannot return null from a non-@Nullable component method"));
        }
        return this.feature;
    }

    @Override
    public void inject(DepositsFragment fragment) {
        fragment.store = feature();
        // Unlike the store, the navigator is new on each inject. It is built from whatever
        // requester and account presenter the dependencies return at that moment.
        fragment.router = new DepositsNavigatorImpl(
                Objects.requireNonNull(this.dependencies.getRequester(), "Cannot return null from a non-@Nullable component method"),
                Objects.requireNonNull(this.dependencies.getAccountPresenter(), "Cannot return null from a non-@Nullable component method"));
    }
}
