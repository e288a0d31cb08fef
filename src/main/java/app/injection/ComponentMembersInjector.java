/*
 * Fills in a DepositDetailFragment's dependencies from a Dependencies object. onResult builds the
 * fragment's DepositWithdrawFeature from the deposit service and the error handler, then assigns
 * the navigation callbacks as its router, checking each fetched value for null before using it.
 */
package app.injection;

import java.util.Objects;

import app.api.DepositService;
import app.dialog.ErrorHandler;
import deposits.creation.listener.CreateDepositCallbacks;
import withdraw.DepositDetailFragment;
import withdraw.DepositWithdrawFeature;

public final class ComponentMembersInjector implements DocumentCallback {
    public final Dependencies component;

    public ComponentMembersInjector(Dependencies componentDependencies) {
        this.component = componentDependencies;
    }

    @Override
    public final void onResult(DepositDetailFragment depositDetailFragment) {
        DepositService depositService = this.component.getConfig();
        // A null from getConfig throws NullPointerException here, before anything on the fragment
        // is assigned.
        Objects.requireNonNull(depositService, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = this.component.getDependencies();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        // A new feature is built on every call, so injecting the same fragment twice replaces its
        // feature.
        depositDetailFragment.feature = new DepositWithdrawFeature(depositService, errorHandler);
        CreateDepositCallbacks createDepositCallbacks = this.component.getNavigator();
        Objects.requireNonNull(createDepositCallbacks, "Cannot return null from a non-@Nullable component method");
        depositDetailFragment.router = createDepositCallbacks;
    }
}
