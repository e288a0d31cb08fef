package defaults;

import api.remote.CyneRaApi;
import app.network.GsonProvider;
import app.network.PrimaryApiFactory;
import app.storage.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Builds the crypto-purchase API. Its modules ("purchase", "accounts") are the primary API's, so
 * it shares the primary base URL.
 */
public final class CryptoApiProvider implements Factory<CyneRaApi> {
    private final PrimaryApiFactory primary;

    public CryptoApiProvider(GsonProvider holder, Provider<SessionStore> sessionStore,
            Provider<OkHttpClient> client, Provider<Converter.Factory> converter) {
        this.primary = new PrimaryApiFactory(holder, client, converter, sessionStore);
    }

    @Override
    public CyneRaApi get() {
        return primary.retrofit().create(CyneRaApi.class);
    }
}
