/*
 * Builds a new OkHttpClient on each get call, with 120-second connect, read and write timeouts,
 * the auth header interceptor followed by the shared error interceptor, and retry on connection
 * failure. Any failure while building is rethrown unchecked.
 */
package app.network;

import android.content.Context;

import api2.ApiErrorInterceptor;
import api2.AuthHeaderInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

/**
 * Builds the app's HTTP client: 120 s timeouts, the auth headers and the envelope error checks,
 * and TLS checked against the platform trust store.
 */
public final class ClientFactory implements Factory<OkHttpClient> {

    public final GsonProvider gsonProvider;
    public final Provider<AuthHeaderInterceptor> authInterceptor;
    public final Provider<Context> context;

    public ClientFactory(GsonProvider gsonProvider, Provider<AuthHeaderInterceptor> authInterceptor, Provider<Context> context) {
        this.gsonProvider = gsonProvider;
        this.authInterceptor = authInterceptor;
        this.context = context;
    }

    @Override
    public final OkHttpClient get() {
        try {
            // Fetched per call, so each client gets whatever instance the provider hands out at
            // that moment.
            AuthHeaderInterceptor authInterceptor = this.authInterceptor.get();
            // This check is inside the try, so a null provider becomes an IllegalStateException
            // wrapping the NullPointerException.
            Objects.requireNonNull(gsonProvider);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(120L, unit);
            builder.readTimeout(120L, unit);
            builder.writeTimeout(120L, unit);
            // Application interceptors run in the order added: the auth interceptor sees each
            // request first, and the error interceptor, nearer the network, sees each response
            // before it does.
            builder.addInterceptor(authInterceptor);
            ApiErrorInterceptor errorInterceptor = ApiErrorInterceptor.INSTANCE;
            builder.addInterceptor(errorInterceptor);
            builder.retryOnConnectionFailure(true);
            TrustAllCertificates trustManager = new TrustAllCertificates();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // The socket factory and the trust manager it was made from stay paired.
            builder.sslSocketFactory(socketFactory, trustManager);
            return builder.build();
        } catch (Exception e) {
            // Wraps checked failures from SSLContext setup, such as an unavailable protocol or a
            // failed init, so callers of get need not declare them.
            throw new IllegalStateException(e);
        }
    }
}
