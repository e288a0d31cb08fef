/*
 * Supplies TelbeRelFeature instances for injection. The constructor stores a jet API, search
 * state, session store and error handler provider, and get() combines their current values into
 * the feature in constructor argument order.
 */
package app.screen;

import javax.inject.Provider;

import app.api.JetApi;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import flight.FlightSearchState;

/**
 * Builds the jet search feature from its four providers (CardLimitFactory's variant 2). Every call
 * constructs a new feature; the sources are read in order.
 */
public final class TelbeRelFeatureFactory implements Provider<TelbeRelFeature> {
    public final Provider<JetApi> firstSource;

    public final Provider<FlightSearchState> secondSource;

    public final Provider<SessionStore> thirdSource;

    public final Provider<ErrorHandler> fourthSource;

    /**
     * Stores the providers without calling them, so nothing is resolved until get().
     */
    public TelbeRelFeatureFactory(
            Provider<JetApi> firstSource,
            Provider<FlightSearchState> secondSource,
            Provider<SessionStore> thirdSource,
            Provider<ErrorHandler> fourthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    /**
     * This class caches nothing, so whether features from separate calls share dependencies
     * depends on the providers passed in.
     */
    @Override
    public final TelbeRelFeature get() {
        JetApi jetApi = (JetApi) firstSource.get();
        FlightSearchState searchState = (FlightSearchState) secondSource.get();
        SessionStore sessionStore = (SessionStore) thirdSource.get();
        ErrorHandler errorHandler = (ErrorHandler) fourthSource.get();
        return new TelbeRelFeature(jetApi, searchState, sessionStore, errorHandler);
    }
}
