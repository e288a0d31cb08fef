/*
 * Wires the confirmation screen. bindRouter fills the fragment's store with a feature built from
 * the dependencies' settings and router, and fills its router with a ConfirmDepositRouter over the
 * requester and account presenter.
 */
package app.deposits.creation;

import deposit.about.di.DepositAboutDependencies;
import deposit.about.di.DepositAboutInjector;
import java.util.Objects;

/**
 * Injects ConfirmDepositCreationFragment from the deposits flow's DepositAboutDependencies. The
 * feature is built once per component, so it survives configuration changes with the scope.
 */
public final class ConfirmDepositCreationComponentImpl implements DepositAboutInjector {
    public final DepositAboutDependencies dependencies;
    /**
     * Null until the first bindRouter call. After that, the same feature is handed to every
     * fragment this component injects.
     */
    private ConfirmDepositCreationFeature feature;

    public ConfirmDepositCreationComponentImpl(DepositAboutDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void bindRouter(ConfirmDepositCreationFragment fragment) {
        if (this.feature == null) {
            // requireNonNull turns a null from the dependencies into a NullPointerException with
            // that message, instead of passing null into the feature.
            this.feature = new ConfirmDepositCreationFeature(
                    Objects.requireNonNull(this.dependencies.getSettings(), "Cannot return null from a non-@Nullable component method"),
                    Objects.requireNonNull(this.dependencies.getRouter(), "Cannot return null from a non-@Nullable component method"));
        }
        fragment.store = this.feature;
        // Unlike the feature, the router is built anew on each call, so a recreated fragment gets
        // a fresh ConfirmDepositRouter.
        fragment.router = new ConfirmDepositRouter(
                Objects.requireNonNull(this.dependencies.getRequester(), "Cannot return null from a non-@Nullable component method"),
                Objects.requireNonNull(this.dependencies.getAccountPresenter(), "Cannot return null from a non-@Nullable component method"));
    }
}
