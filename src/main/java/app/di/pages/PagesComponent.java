/*
 * Builds the history screen's objects from a HistoryDependencies parent and puts them into a
 * CyneRaHistoryFragment. The constructor creates providers that read the parent lazily. The
 * paginator and FilterState providers are wrapped in DoubleCheck, so each is built once per
 * component. As a result, the FilterState given to the paginator factory is the same one later
 * handed to the presenter. onStateChanged then fills the fragment's presenter, loader and
 * formatter. Any null from the parent stops it with a NullPointerException.
 */
package app.di.pages;

import app.api.CyneRaApi;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.purchase.order.PurchaseOrderContract;
import app.storage.FilterState;
import app.storage.ResourceProvider;
import app.transactions.TransactionFormatter;
import cynera.history.CyneRaHistoryFeature;
import cynera.history.CyneRaHistoryFragment;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

public final class PagesComponent implements HistoryFlowComponent {
    public final HistoryDependencies parent;
    public HelperProvider helperProvider;
    public Provider<FilterState> pageFactory;
    public ClockProvider clockProvider;
    public Provider<Paginator<Object>> pageListProvider;

    public PagesComponent(HistoryDependencies historyDependencies) {
        this.parent = historyDependencies;
        this.helperProvider = new HelperProvider(historyDependencies);
        // DoubleCheck keeps the first FilterState it gets, so this component reuses one instance
        // even though the factory makes a new one per call.
        this.pageFactory = DoubleCheck.provider(PageFactoryProvider.Holder.INSTANCE);
        ClockProvider clockProvider = new ClockProvider(historyDependencies);
        this.clockProvider = clockProvider;
        // The factory receives providers, not values, so the parent is queried only when the
        // paginator is first built. The resulting paginator is then cached for the life of this
        // component.
        this.pageListProvider = DoubleCheck.provider(new CyneRaHistoryPaginatorFactory(this.helperProvider, this.pageFactory, this.clockProvider));
    }

    @Override // app.di.pages.HistoryFlowComponent
    public void onStateChanged(CyneRaHistoryFragment cyneRaHistoryFragment) {
        // Repeated injections get the same cached paginator, not a fresh one.
        Paginator<Object> paginator = this.pageListProvider.get();
        ErrorHandler errorHandler = this.parent.getRouter();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        // Same cached FilterState the paginator was built with, so presenter and paginator share
        // filter state.
        FilterState pageFactory = this.pageFactory.get();
        cyneRaHistoryFragment.presenter = new CyneRaHistoryFeature(paginator, errorHandler, pageFactory);
        PurchaseOrderContract pageView = this.parent.getViewModel();
        Objects.requireNonNull(pageView, "Cannot return null from a non-@Nullable component method");
        cyneRaHistoryFragment.loader = pageView;
        ResourceProvider resourceProvider = this.parent.getNavigator();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        // A new formatter is created on every call, unlike the cached paginator and FilterState.
        cyneRaHistoryFragment.formatter = new TransactionFormatter(resourceProvider);
    }

    /**
     * Reads the parent's navigator as a ResourceProvider on each get, with no caching, and throws
     * if it is null; it feeds the paginator factory.
     */
    public static final class ClockProvider implements Provider<ResourceProvider> {
        public final HistoryDependencies parent;

        public ClockProvider(HistoryDependencies historyDependencies) {
            this.parent = historyDependencies;
        }

        @Override
        public final ResourceProvider get() {
            ResourceProvider router = this.parent.getNavigator();
            Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
            return router;
        }
    }

    /**
     * Reads the parent's history repository on each get, with no caching, and throws if it is
     * null.
     */
    public static final class HelperProvider implements Provider<CyneRaApi> {
        public final HistoryDependencies parent;

        public HelperProvider(HistoryDependencies historyDependencies) {
            this.parent = historyDependencies;
        }

        @Override
        public final CyneRaApi get() {
            CyneRaApi historyRepository = this.parent.getHistoryRepository();
            Objects.requireNonNull(historyRepository, "Cannot return null from a non-@Nullable component method");
            return historyRepository;
        }
    }
}
