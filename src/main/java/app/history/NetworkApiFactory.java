package app.history;

import api.remote.CardApi;
import app.booking.SelectCityFeature;
import app.history2.HistoryFeature;
import app.network.GsonProvider;
import java.util.Objects;

public final class NetworkApiFactory implements ex.b_2 {
    // Chooses which binding get() builds; 3 is the card API.
    public final int selector;
    public final Object config;
    public final yx.a_2 firstProvider;
    public final yx.a_2 secondProvider;
    public final yx.a_2 thirdProvider;

    /**
     * The parameters shift by one. The fourth provider is stored in config, not in a provider
     * field. Selectors 0 to 2 read config as a provider, and the default branch reads it as a
     * GsonProvider.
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
        // Any selector other than 0, 1 or 2 takes the default branch, not only 3.
        switch (selector) {
            case 0:
                // The casts must match what the constructor was given. A mismatch throws
                // ClassCastException here, not at construction.
                app.base.Paginator<Object> paginator = (app.base.Paginator<Object>) firstProvider.get();
                app.dialog.ErrorHandler handler = (app.dialog.ErrorHandler) secondProvider.get();
                app.storage.FilterState session = (app.storage.FilterState) thirdProvider.get();
                yx.a_2 coord = (yx.a_2) config;
                app.storage.SystemChanges flow = (app.storage.SystemChanges) coord.get();
                return new HistoryFeature(paginator, handler, session, flow);
            default:
                GsonProvider provider = (GsonProvider) config;
                a00.c0 converter = (a00.c0) firstProvider.get();
                z00.a_2 adapter = (z00.a_2) secondProvider.get();
                app.storage.SessionStore store = (app.storage.SessionStore) thirdProvider.get();
                // Throws NullPointerException when config holds no GsonProvider.
                Objects.requireNonNull(provider);
                // A URL stored under "network_url" in app data prefs overrides the built-in base.
                // The null check keeps the built-in base if null is stored.
                String base = store.getAppDataPrefs().getString("network_url", "https://backend.example/api/v2/");
                if (base == null) {
                    base = "https://backend.example/api/v2/";
                }
                y00.y_2.b_2 builder2 = new y00.y_2.b_2();
                builder2.b = converter;
                builder2.c(base);
                builder2.b(adapter);
                y00.y_2 retrofit = builder2.d();
                return retrofit.b(CardApi.class);
        }
    }

    /**
     * Takes the GsonProvider first and always sets selector 3, so get() builds the card API.
     */
    public NetworkApiFactory(GsonProvider provider, yx.a_2 firstProvider1, yx.a_2 secondProvider1,
            yx.a_2 thirdProvider1) {
        this.selector = 3;
        this.config = provider;
        this.firstProvider = firstProvider1;
        this.secondProvider = secondProvider1;
        this.thirdProvider = thirdProvider1;
    }
}
