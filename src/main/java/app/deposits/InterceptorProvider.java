package app.deposits;

import api2.AuthHeaderInterceptor;
import app.network.GsonProvider;
import app.storage.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives the interceptor that adds the session's auth and device headers to every request.
 */
public final class InterceptorProvider implements Factory<AuthHeaderInterceptor> {
    private final Provider<SessionStore> sessionStore;

    public InterceptorProvider(GsonProvider holder, Provider<SessionStore> sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public AuthHeaderInterceptor get() {
        return new AuthHeaderInterceptor(sessionStore.get());
    }
}
