package app.network;

import api.remote.ServicesApi;
import app.storage.SessionStore;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the secondary API (ServicesApi: jets, stories, survey, help center, chat) on the app's
 * HTTP client.
 */
public final class ServicesApiFactory implements Factory<ServicesApi> {
    public final GsonProvider config;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<OkHttpClient> converterProvider;
    public final Provider<Converter.Factory> authProvider;

    public ServicesApiFactory(GsonProvider provider, Provider<SessionStore> settingsProvider,
            Provider<OkHttpClient> converterProvider, Provider<Converter.Factory> authProvider) {
        this.config = provider;
        this.settingsProvider = settingsProvider;
        this.converterProvider = converterProvider;
        this.authProvider = authProvider;
    }

    @Override
    public final ServicesApi get() {
        GsonProvider provider = config;
        SessionStore store = settingsProvider.get();
        OkHttpClient converter = converterProvider.get();
        Converter.Factory adapter = authProvider.get();
        // Throws NullPointerException when config holds no GsonProvider.
        Objects.requireNonNull(provider);
        // This reads user data prefs, unlike PrimaryApiFactory, which reads app data prefs. A
        // stored null falls back to the built-in base.
        String base = store.getUserDataPrefs().getString("secondary_api_base_url", "https://secondary.backend.example/api/");
        if (base == null) {
            base = "https://secondary.backend.example/api/";
        }
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.client(converter);
        builder2.baseUrl(base);
        builder2.addConverterFactory(adapter);
        Retrofit retrofit = builder2.build();
        return retrofit.create(ServicesApi.class);
    }
}
