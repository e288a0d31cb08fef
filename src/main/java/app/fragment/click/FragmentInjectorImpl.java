/*
 * Fills a JetFiltersFragment's three fields from FilterDependencies and checks each value for null
 * before it is set.
 */
package app.fragment.click;

import app.storage.SessionStore;

import flight.FlightSearchCallbacks;
import flight.FlightSearchState;

import java.util.Objects;

public final class FragmentInjectorImpl implements FilterScreen {
    public final FilterDependencies dependencies;

    public FragmentInjectorImpl(final FilterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void showFilters(final JetFiltersFragment fragment) {
        // Each getter is checked just before its field is set, so a null state throws with nothing
        // assigned, while a null from a later getter throws with the earlier fields already set.
        FlightSearchState state = this.dependencies.getRepository();
        Objects.requireNonNull(state, "Cannot return null from a non-@Nullable component method");

        fragment.stateHolder = state;

        FlightSearchCallbacks callbacks = this.dependencies.getPresenter();
        Objects.requireNonNull(callbacks, "Cannot return null from a non-@Nullable component method");

        fragment.callbacks = callbacks;

        SessionStore sessionStore = this.dependencies.getNavigator();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");

        fragment.settings = sessionStore;
    }
}
