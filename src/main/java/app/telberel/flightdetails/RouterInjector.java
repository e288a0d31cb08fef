/*
 * Sets AdditionalJetPropertiesFragment.presenter to the FlightSearchCallbacks from getPresenter(),
 * read fresh on each inject, and a null result throws a NullPointerException before the field is
 * touched.
 */
package app.telberel.flightdetails;

import flight.FlightSearchCallbacks;

import java.util.Objects;

public final class RouterInjector implements AdditionalPropertiesComponent {

    public final AdditionalPropertiesDependencies component;

    public RouterInjector(AdditionalPropertiesDependencies component) {
        this.component = component;
    }

    @Override
    public final void inject(AdditionalJetPropertiesFragment fragment) {
        FlightSearchCallbacks callbacks = component.getPresenter();
        Objects.requireNonNull(callbacks, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = callbacks;
    }
}
