/*
 * Assembles the purchase history paginator. get reads the API, the filter state and the resources
 * from their providers, passes them to HistoryModuleInit, and lets buildPagedList turn that into a
 * Paginator, which is a new one on each call.
 */
package app.di.pages;

import app.api.CyneRaApi;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import app.storage.FilterState;
import app.storage.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the crypto purchase history's paginator (moved out of SecondaryApiFactory, whose selector 1
 * this was): purchases page by page through HistoryModuleInit.
 */
public final class CyneRaHistoryPaginatorFactory implements Factory<Paginator<Object>> {
    /**
     * The types, not the names, say what each field holds: settingsProvider gives the CyneRaApi,
     * converterProvider the FilterState and authProvider the ResourceProvider.
     */
    public final Provider<CyneRaApi> settingsProvider;
    public final Provider<FilterState> converterProvider;
    public final Provider<ResourceProvider> authProvider;

    public CyneRaHistoryPaginatorFactory(Provider<CyneRaApi> firstProvider, Provider<FilterState> converterProvider,
            Provider<ResourceProvider> info) {
        this.settingsProvider = firstProvider;
        this.converterProvider = converterProvider;
        this.authProvider = info;
    }

    @Override
    public final Paginator<Object> get() {
                app.api.CyneRaApi cyneRaApi = (app.api.CyneRaApi) settingsProvider.get();
                app.storage.FilterState filterState2 =
                        (app.storage.FilterState) converterProvider.get();
                app.storage.ResourceProvider resourceProvider2 =
                        (app.storage.ResourceProvider) authProvider.get();
                // HistoryModuleInit takes the filter state first and the API second, which is not
                // the order the providers are read in.
                app.di.pages.HistoryModuleInit init =
                        new HistoryModuleInit(filterState2, cyneRaApi, resourceProvider2);
                return PagedListBuildersKt.buildPagedList(init);
    }
}
