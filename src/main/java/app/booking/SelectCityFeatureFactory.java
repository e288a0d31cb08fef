/*
 * Builds a new SelectCityFeature on each get call from four providers. get reads them in order and
 * casts each result to the expected type: error handler, jet API, city type, then flight search
 * state. A provider of the wrong type surfaces as a ClassCastException at get, not when the
 * factory is constructed.
 */
package app.booking;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the SelectCityFeature (NetworkApiFactory selector 1, moved here) from the error handler,
 * the jet API, the city type and the shared flight search state.
 */
public final class SelectCityFeatureFactory implements Factory<SelectCityFeature> {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * Typed as Object even though the constructor receives a Provider; get casts it back before
     * reading it.
     */
    public final Object config;

    public SelectCityFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider config) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.config = config;
    }

    @Override
    public final SelectCityFeature get() {
                // The providers are read first to fourth, so if one throws, the later ones are
                // never read.
                app.dialog.ErrorHandler errorHandler = (app.dialog.ErrorHandler) firstProvider.get();
                app.api.JetApi jetApi = (app.api.JetApi) secondProvider.get();
                com.landedor.entity.services.jets.CityType cityType = (com.landedor.entity.services.jets.CityType) thirdProvider.get();
                Provider coordProvider = (Provider) config;
                flight.FlightSearchState state = (flight.FlightSearchState) coordProvider.get();
                return new SelectCityFeature(errorHandler, jetApi, cityType, state);
    }
}
