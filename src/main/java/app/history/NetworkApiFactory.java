package app.history;

import app.booking.SelectCityFeature;

public final class NetworkApiFactory implements ex.b_2 {
    // Chooses which binding get() builds (the card API is app.network.PrimaryApiFactory now).
    public final int selector;
    public final Object config;
    public final yx.a_2 firstProvider;
    public final yx.a_2 secondProvider;
    public final yx.a_2 thirdProvider;

    /**
     * The parameters shift by one. The fourth provider is stored in config, not in a provider
     * field, and each selector reads config as a provider.
     */
    public NetworkApiFactory(yx.a_2 gridFlowProvider, yx.a_2 firstProvider1, yx.a_2 secondProvider1,
            yx.a_2 thirdProvider1, int selector) {
        this.selector = selector;
        this.firstProvider = gridFlowProvider;
        this.secondProvider = firstProvider1;
        this.thirdProvider = secondProvider1;
        this.config = thirdProvider1;
    }

    @Override
    public final Object get() {
        switch (selector) {
            default:
                app.dialog.ErrorHandler errorHandler = (app.dialog.ErrorHandler) firstProvider.get();
                app.api.JetApi jetApi = (app.api.JetApi) secondProvider.get();
                com.landedor.entity.services.jets.CityType cityType = (com.landedor.entity.services.jets.CityType) thirdProvider.get();
                yx.a_2 coordProvider = (yx.a_2) config;
                flight.FlightSearchState state = (flight.FlightSearchState) coordProvider.get();
                return new SelectCityFeature(errorHandler, jetApi, cityType, state);
        }
    }
}
