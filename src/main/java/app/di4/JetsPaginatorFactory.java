/*
 * Supplies a jets paginator. Each get() pairs the current JetApi and FlightSearchState in a new
 * JetsPaginatorInit and hands that to buildPagedList.
 */
package app.di4;

import com.landedor.entity.services.jets.JetPresentation;

import javax.inject.Provider;

import app.api.JetApi;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import dagger.internal.Factory;
import flight.FlightSearchState;

/**
 * The jets list's paginator (ServiceFactory's kind 0): pages of jets for the route and filters
 * in FlightSearchState.
 */
public final class JetsPaginatorFactory implements Factory<Paginator<JetPresentation>> {
    public final Provider<JetApi> firstProvider;

    public final Provider<FlightSearchState> secondProvider;

    public JetsPaginatorFactory(final Provider<JetApi> firstProvider, final Provider<FlightSearchState> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Paginator<JetPresentation> get() {
        // Both providers are read again on every get().
        final JetApi jetApi = (JetApi)this.firstProvider.get();
        final FlightSearchState flightSearchState = (FlightSearchState)this.secondProvider.get();
        // JetsPaginatorInit takes the search state first and the API second, the reverse of the
        // order the providers are read in.
        final JetsPaginatorInit paginatorStore = new JetsPaginatorInit(flightSearchState, jetApi);
        return PagedListBuildersKt.buildPagedList(paginatorStore);
    }
}
