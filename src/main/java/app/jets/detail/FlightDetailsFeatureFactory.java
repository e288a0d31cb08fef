/*
 * Returns a new FlightDetailsFeature, typed as Object, on each get(). It is built from an error
 * handler, flight search state and jet API, read from the three providers in that order.
 */
package app.jets.detail;

import javax.inject.Provider;

/**
 * Builds the flight details feature from its three providers (kind 3 of app/component3/ProviderFactory, moved here).
 */
public final class FlightDetailsFeatureFactory implements Provider<Object> {
  public final Provider<?> firstProvider;

  public final Provider<?> secondProvider;

  public final Provider<?> thirdProvider;

  public FlightDetailsFeatureFactory(Provider<?> firstProvider, Provider<?> secondProvider,
      Provider<?> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public final Object get() {
      // The providers are untyped, so a wrong binding only shows up as ClassCastException when
      // get() runs.
      return (java.lang.Object) new app.jets.detail.FlightDetailsFeature(((app.dialog.ErrorHandler) firstProvider.get()), ((flight.FlightSearchState) secondProvider.get()), ((app.api.JetApi) thirdProvider.get()));
  }
}
