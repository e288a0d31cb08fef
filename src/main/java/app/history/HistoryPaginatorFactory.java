/*
 * Assembles a Paginator<Object> on each get(). It pulls the account service, filter state, system
 * changes and resources from four providers, wraps them in a PaginatorSetup and hands that to
 * buildPagedList for the result. Nothing is cached, so every get() asks each provider again and
 * builds a fresh setup.
 */
package app.history;

import app.api.AccountService;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import app.storage.FilterState;
import app.storage.ResourceProvider;
import app.storage.SystemChanges;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the history screen's paginator (moved out of SecondaryApiFactory, whose selector 0 this
 * was).
 */
public final class HistoryPaginatorFactory implements Factory<Paginator<Object>> {
    /**
     * The constructor stores firstProvider here and info in authProvider; get() reads the fields,
     * so their names, not the parameter names, decide what each value is.
     */
    public final Provider<AccountService> settingsProvider;
    public final Provider<FilterState> converterProvider;
    public final Provider<SystemChanges> authProvider;
    public final Provider<ResourceProvider> config;

    public HistoryPaginatorFactory(Provider<AccountService> firstProvider, Provider<FilterState> converterProvider,
            Provider<SystemChanges> info, Provider<ResourceProvider> config) {
        this.settingsProvider = firstProvider;
        this.converterProvider = converterProvider;
        this.authProvider = info;
        this.config = config;
    }

    @Override
    public final Paginator<Object> get() {
                app.api.AccountService accountService = (app.api.AccountService) settingsProvider.get();
                app.storage.FilterState filterState =
                        (app.storage.FilterState) converterProvider.get();
                app.storage.SystemChanges systemChanges =
                        (app.storage.SystemChanges) authProvider.get();
                // config holds a provider of ResourceProvider, and its value is cast before
                // building PaginatorSetup.
                Provider<ResourceProvider> resourceProvider = config;
                Object resources = resourceProvider.get();
                // PaginatorSetup takes filter state and system changes before the account service,
                // an order that differs from the constructor's parameter order.
                app.history.PaginatorSetup setup =
                        new PaginatorSetup(filterState, systemChanges, accountService, (ResourceProvider) resources);
                return PagedListBuildersKt.buildPagedList(setup);
    }
}
