/*
 * Each get asks ciceroneProvider for a Cicerone and returns its navigator holder. A navigator set
 * on that holder serves the same router only if the provider hands back the same Cicerone each
 * time. create is a static shorthand for the constructor.
 */
package defaults;

import app.storage.DelegatingRequester;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives the navigator holder of a flow's Cicerone (see AuthProvider).
 */
public final class StoreProvider implements Factory<NavigatorHolder> {
    private final Provider<Cicerone<DelegatingRequester>> ciceroneProvider;

    public StoreProvider(Provider<Cicerone<DelegatingRequester>> ciceroneProvider) {
        this.ciceroneProvider = ciceroneProvider;
    }

    @Override
    public NavigatorHolder get() {
        return ciceroneProvider.get().getNavigatorHolder();
    }

    public static StoreProvider create(Provider<Cicerone<DelegatingRequester>> ciceroneProvider) {
        return new StoreProvider(ciceroneProvider);
    }
}
