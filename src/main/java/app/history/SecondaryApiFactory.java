package app.history;

import app.deposits.common.PagedListBuilders;
import app.di.pages.HistoryModuleInit;
import app.storage.ResourceProvider;

/**
 * get() returns a paginator for selector 0 or 1 (the services API is app.network.ServicesApiFactory
 * now).
 */
public final class SecondaryApiFactory implements ex.b_2 {
    // Chooses which paginator get() builds.
    public final int selector;
    public final yx.a_2 settingsProvider;
    public final yx.a_2 converterProvider;
    public final yx.a_2 authProvider;
    public final Object config;

    /**
     * Only the names differ: firstProvider is stored as settingsProvider and info as authProvider.
     */
    public SecondaryApiFactory(yx.a_2 firstProvider, yx.a_2 converterProvider, yx.a_2 info, yx.a_2 config, int selector) {
        this.selector = selector;
        this.settingsProvider = firstProvider;
        this.converterProvider = converterProvider;
        this.authProvider = info;
        this.config = config;
    }

    public final app.base.Paginator<?> createInterceptor() {
        // Selector 1 takes the default branch.
        switch (selector) {
            // Selector 1 (the crypto purchase history) moved to app/di/pages/CyneRaHistoryPaginatorFactory.
            default:
                throw new IllegalStateException("No paginator for selector " + selector);
        }
    }

    @Override
    public final Object get() {
        return createInterceptor();
    }
}
