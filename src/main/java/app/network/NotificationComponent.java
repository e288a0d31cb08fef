/*
 * Builds the network stack behind three remote APIs from a GsonProvider, a Context and a
 * SessionStore. The SessionStore feeds an interceptor provider, which feeds an OkHttpClient
 * factory together with the context. That client and a Gson converter factory are then shared by
 * the three API factories. Every derived provider is wrapped in DoubleCheck, so each component
 * instance creates one client, one converter factory and one instance of each API, the first time
 * they are needed.
 */
package app.network;

import okhttp3.OkHttpClient;

import android.content.Context;

import api.remote.CardApi;
import api.remote.CyneRaApi;
import api.remote.ServicesApi;

import api2.AuthHeaderInterceptor;

import app.deposits.InterceptorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import defaults.CryptoApiProvider;
import javax.inject.Provider;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import app.storage.SessionStore;

public final class NotificationComponent implements ServiceProvider {
    public Provider<Context> contextSource;
    public Provider<AuthHeaderInterceptor> dispatcherProvider;
    public Provider<SessionStore> dataSource;
    public Provider<OkHttpClient> dependenciesProvider;
    public Provider<Converter.Factory> clockProvider;
    public Provider<CardApi> reminderProvider;
    public Provider<ServicesApi> schedulerProvider;
    public Provider<CyneRaApi> handlerProvider;

    public NotificationComponent(
            GsonProvider holderComponent,
            Context contextSource,
            SessionStore dataSource) {
        // Plain instance factories let the fixed constructor arguments be passed wherever a
        // Provider is expected.
        this.contextSource = InstanceFactory.create(contextSource);

        this.dataSource = InstanceFactory.create(dataSource);
        // The steps run in dependency order: each DoubleCheck wraps a factory that holds fields
        // already assigned above, so reordering the assignments would pass null providers.
        this.dispatcherProvider = DoubleCheck.provider(new InterceptorProvider(holderComponent,
                this.dataSource));
        this.dependenciesProvider = DoubleCheck.provider(new ClientFactory(holderComponent,
                dispatcherProvider, this.contextSource));
        // getGson is only called inside the lambda, so the GsonProvider is queried on the first
        // get(), not at construction.
        this.clockProvider = DoubleCheck.provider(() -> GsonConverterFactory.create(holderComponent.getGson()));
        // The three API factories share dependenciesProvider and clockProvider. PrimaryApiFactory
        // takes the SessionStore last, while the other two take it first.
        this.reminderProvider = DoubleCheck.provider(new PrimaryApiFactory(holderComponent,
                dependenciesProvider, clockProvider, this.dataSource));
        this.schedulerProvider = DoubleCheck.provider(new ServicesApiFactory(holderComponent,
                this.dataSource, dependenciesProvider, clockProvider));
        this.handlerProvider = DoubleCheck.provider(new CryptoApiProvider(holderComponent,
                this.dataSource, dependenciesProvider, clockProvider));
    }

    @Override
    public final CardApi getPrimaryApi() {
        // Returns the cached CardApi. The first call also triggers creation of the client and
        // converter it depends on.
        return reminderProvider.get();
    }

    @Override
    public final ServicesApi getSecondaryApi() {
        return schedulerProvider.get();
    }

    @Override
    public final CyneRaApi getTertiaryApi() {
        return handlerProvider.get();
    }
}
