package defaults;

import app.storage.DelegatingRequester;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a flow's own Cicerone whose router is a DelegatingRequester over the parent router, so
 * the flow can navigate inside its container and still close itself or open screens in the parent.
 */
public final class AuthProvider implements Factory<Cicerone<DelegatingRequester>> {
    private final Provider<Router> parentProvider;

    public AuthProvider(Provider<Router> parentProvider) {
        this.parentProvider = parentProvider;
    }

    @Override
    public Cicerone<DelegatingRequester> get() {
        return Cicerone.create(new DelegatingRequester(parentProvider.get()));
    }

    public static AuthProvider create(Provider<Router> parentProvider) {
        return new AuthProvider(parentProvider);
    }
}
