package app.network;

import a00.c0;

import android.content.Context;

import api.remote.CardApi;
import api.remote.CyneRaApi;
import api.remote.ServicesApi;

import api2.AuthHeaderInterceptor;

import app.deposits.InterceptorProvider;
import app.history.NetworkApiFactory;
import app.history.SecondaryApiFactory;

import card.replenishment.ServiceFactory;

import defaults.CryptoApiProvider;
import defaults.StoreProvider;

import app.storage.SessionStore;

/**
 * Builds three API clients over one shared chain. Each getter returns whatever its provider
 * yields.
 */
public final class NotificationComponent implements ServiceProvider {
    public ex.c_2 contextSource;
    public yx.a_2<AuthHeaderInterceptor> dispatcherProvider;
    public ex.c_2 dataSource;
    public yx.a_2<c0> dependenciesProvider;
    public yx.a_2<z00.a_2> clockProvider;
    public yx.a_2<CardApi> reminderProvider;
    public yx.a_2<ServicesApi> schedulerProvider;
    public yx.a_2<CyneRaApi> handlerProvider;

    public NotificationComponent(
            ProfileComponent holderComponent,
            Context contextSource,
            SessionStore dataSource) {
        // Context and SessionStore are wrapped before any provider that takes them is created.
        this.contextSource = (ex.c_2) ex.c_2.a(contextSource);

        this.dataSource = (ex.c_2) ex.c_2.a(dataSource);
        // Order matters because each provider is built from ones created above it: interceptor,
        // then service factory, then the three API factories.
        this.dispatcherProvider = ex.a_2.a(new InterceptorProvider(holderComponent,
                this.dataSource));
        this.dependenciesProvider = ex.a_2.a(new ServiceFactory(holderComponent,
                dispatcherProvider, this.contextSource));
        this.clockProvider = ex.a_2.a(new StoreProvider(holderComponent, 5));
        // The three API factories share dependenciesProvider and clockProvider. NetworkApiFactory
        // takes the SessionStore last, while the other two take it first.
        this.reminderProvider = ex.a_2.a(new NetworkApiFactory(holderComponent,
                dependenciesProvider, clockProvider, this.dataSource));
        this.schedulerProvider = ex.a_2.a(new SecondaryApiFactory(holderComponent,
                this.dataSource, dependenciesProvider, clockProvider));
        this.handlerProvider = ex.a_2.a(new CryptoApiProvider(holderComponent,
                this.dataSource, dependenciesProvider, clockProvider));
    }

    @Override
    public final CardApi getPrimaryApi() {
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
