/*
 * Turns four providers into a JetsFeature. The class implements javax.inject.Provider directly
 * rather than a Dagger Factory. The constructor only stores the providers, and all the work
 * happens in get().
 */
package app.di4;

import com.landedor.entity.services.jets.JetPresentation;

import javax.inject.Provider;

import app.api.JetApi;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import flight.FlightSearchState;

/**
 * Builds the jets list feature from its four providers (CardLimitFactory's variant 1). Every call
 * constructs a new feature; the sources are read first to fourth.
 */
public final class JetsFeatureFactory implements Provider<JetsFeature> {
    /**
     * Supplies the error handler, which is the first argument to JetsFeature.
     */
    public final Provider<ErrorHandler> firstSource;

    public final Provider<JetApi> secondSource;

    public final Provider<FlightSearchState> thirdSource;

    public final Provider<Paginator<JetPresentation>> fourthSource;

    public JetsFeatureFactory(
            Provider<ErrorHandler> firstSource,
            Provider<JetApi> secondSource,
            Provider<FlightSearchState> thirdSource,
            Provider<Paginator<JetPresentation>> fourthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    @Override
    public final JetsFeature get() {
        // This class caches nothing, so whether a call gets a shared or a fresh value is left to
        // each provider.
        ErrorHandler errorHandler = (ErrorHandler) firstSource.get();
        JetApi jetApi = (JetApi) secondSource.get();
        FlightSearchState searchState = (FlightSearchState) thirdSource.get();
        Paginator<JetPresentation> paginator = (Paginator<JetPresentation>) fourthSource.get();
        // The arguments follow the same order as this class's constructor parameters.
        return new JetsFeature(errorHandler, jetApi, searchState, paginator);
    }
}
