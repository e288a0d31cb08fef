package app.history;

import api.remote.ServicesApi;
import app.deposits.common.PagedListBuilders;
import app.di.pages.HistoryModuleInit;
import app.network.GsonProvider;
import app.storage.ResourceProvider;
import java.util.Objects;

/**
 * get() returns a paginator for selectors 0 and 1, and the services API for any other value.
 */
public final class SecondaryApiFactory implements ex.b_2 {
    // Chooses which binding get() builds; 2 is the services API.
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

    /**
     * Always sets selector 2, so get() builds the services API.
     */
    public SecondaryApiFactory(GsonProvider provider, yx.a_2 settingsProvider, yx.a_2 converterProvider, yx.a_2 authProvider) {
        this.selector = 2;
        this.config = provider;
        this.settingsProvider = settingsProvider;
        this.converterProvider = converterProvider;
        this.authProvider = authProvider;
    }

    public final app.base.Paginator<?> createInterceptor() {
        // Through get(), only selectors 0 and 1 reach this switch, and selector 1 takes the
        // default branch.
        switch (selector) {
            default:
                app.api.CyneRaApi cyneRaApi = (app.api.CyneRaApi) settingsProvider.get();
                app.storage.FilterState filterState2 =
                        (app.storage.FilterState) converterProvider.get();
                app.storage.ResourceProvider resourceProvider2 =
                        (app.storage.ResourceProvider) authProvider.get();
                yx.a_2 cryptoProvider = (yx.a_2) config;
                Object codec = cryptoProvider.get();
                app.di.pages.HistoryModuleInit init =
                        new HistoryModuleInit(filterState2, cyneRaApi, (encoding.Codec) codec, resourceProvider2);
                return (app.base.Paginator<?>) PagedListBuilders.buildPagedList(init);
        }
    }

    @Override
    public final Object get() {
        // Selectors 0 and 1 go to createInterceptor(). Any other value builds the services API.
        if (selector != 0 && selector != 1) {
            GsonProvider provider = (GsonProvider) config;
            app.storage.SessionStore store = (app.storage.SessionStore) settingsProvider.get();
            a00.c0 converter = (a00.c0) converterProvider.get();
            z00.a_2 adapter = (z00.a_2) authProvider.get();
            // Throws NullPointerException when config holds no GsonProvider.
            Objects.requireNonNull(provider);
            // This reads user data prefs, unlike NetworkApiFactory, which reads app data prefs. A
            // stored null falls back to the built-in base.
            String base = store.getUserDataPrefs().getString("secondary_api_base_url", "https://secondary.backend.example/api/");
            if (base == null) {
                base = "https://secondary.backend.example/api/";
            }
            y00.y_2.b_2 builder2 = new y00.y_2.b_2();
            builder2.b = converter;
            builder2.c(base);
            builder2.b(adapter);
            y00.y_2 retrofit = builder2.d();
            return retrofit.b(ServicesApi.class);
        }
        return createInterceptor();
    }
}
