package defaults;

import app.storage.DelegatingRequester;
import com.github.terrakok.cicerone.Cicerone;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * The flow's router out of its Cicerone (ProviderFactory kind 4, moved here): a flow component
 * reads its DelegatingRequester through this from the AuthProvider Cicerone.
 */
public final class FlowRouterProvider implements Factory<DelegatingRequester> {
    public final Provider<Cicerone<DelegatingRequester>> delegate;

    public FlowRouterProvider(Provider<Cicerone<DelegatingRequester>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public DelegatingRequester get() {
        // Takes the router held by the delegate's Cicerone.
        DelegatingRequester requester = delegate.get().getRouter();
        Objects.requireNonNull(requester, "Cannot return null from a non-@Nullable @Provides method");
        return requester;
    }

    /**
     * Unwraps the DelegatingRequester.
     */
    public static FlowRouterProvider create(Provider<Cicerone<DelegatingRequester>> delegate) {
        return new FlowRouterProvider(delegate);
    }
}
