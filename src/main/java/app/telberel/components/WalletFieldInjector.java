/*
 * Sets OperationTypeBottomFragment.viewModel to the FilterState from getDetailsState(). The
 * component is asked on every inject, and a null result throws a NullPointerException with a fixed
 * message before the field is touched.
 */
package app.telberel.components;

import app.storage.FilterState;

import java.util.Objects;

import operationtype.OperationTypeBottomFragment;

public final class WalletFieldInjector implements DetailsInjectorComponent {

    public final DescriptionComponentProvider component;

    public WalletFieldInjector(DescriptionComponentProvider component) {
        this.component = component;
    }

    @Override
    public final void inject(OperationTypeBottomFragment fragment) {
        FilterState filterState = component.getDetailsState();
        Objects.requireNonNull(filterState, "Cannot return null from a non-@Nullable component method");
        fragment.viewModel = filterState;
    }
}
