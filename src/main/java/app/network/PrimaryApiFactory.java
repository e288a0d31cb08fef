/*
 * Creates the CardApi through a Retrofit instance whose base URL comes from the session store's
 * app data preferences, using the injected OkHttpClient and converter factory.
 */
package app.network;

import api.remote.CardApi;
import app.storage.SessionStore;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the primary API (CardApi, which extends ApiService) on the app's HTTP client.
 */
public final class PrimaryApiFactory implements Factory<CardApi> {
    public final GsonProvider config;
    public final Provider<OkHttpClient> firstProvider;
    public final Provider<Converter.Factory> secondProvider;
    public final Provider<SessionStore> thirdProvider;

    public PrimaryApiFactory(GsonProvider provider, Provider<OkHttpClient> firstProvider1,
            Provider<Converter.Factory> secondProvider1, Provider<SessionStore> thirdProvider1) {
        this.config = provider;
        this.firstProvider = firstProvider1;
        this.secondProvider = secondProvider1;
        this.thirdProvider = thirdProvider1;
    }

    @Override
    public final CardApi get() {
        // Each get builds a fresh Retrofit and a fresh proxy.
        return retrofit().create(CardApi.class);
    }

    /**
     * Retrofit on the primary base, for every API whose modules live there.
     */
    public final Retrofit retrofit() {
        GsonProvider provider = config;
        // Despite its name, converter holds the HTTP client, and adapter holds the converter
        // factory.
        OkHttpClient converter = firstProvider.get();
        Converter.Factory adapter = secondProvider.get();
        SessionStore store = thirdProvider.get();
        Objects.requireNonNull(provider);
        // The default applies only when the key is absent; the null check below covers a null
        // result. Retrofit rejects a base that does not end in a slash with
        // IllegalArgumentException, so a stored value must keep it.
        String base = store.getAppDataPrefs().getString("network_url", "https://backend.example/api/v2/");
        if (base == null) {
            base = "https://backend.example/api/v2/";
        }
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.client(converter);
        builder2.baseUrl(base);
        builder2.addConverterFactory(adapter);
        return builder2.build();
    }
}
