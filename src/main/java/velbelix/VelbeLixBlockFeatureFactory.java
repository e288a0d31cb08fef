package velbelix;

import app.api.AccountService;
import app.storage.SessionStore;
import app.storage.SystemChanges;

import javax.inject.Provider;

/**
 * Builds the total balance block's feature (kind 2 moved out of app.component3.ProviderFactory) from
 * the account service, the app's change flows and
 * the session store, read from the providers on each get().
 */
public final class VelbeLixBlockFeatureFactory implements Provider<VelbeLixBlockFeature> {
    private final Provider<AccountService> accountProvider;
    private final Provider<SystemChanges> changesProvider;
    private final Provider<SessionStore> sessionProvider;

    public VelbeLixBlockFeatureFactory(Provider<AccountService> accountProvider, Provider<SystemChanges> changesProvider,
                                       Provider<SessionStore> sessionProvider) {
        this.accountProvider = accountProvider;
        this.changesProvider = changesProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public VelbeLixBlockFeature get() {
        return new VelbeLixBlockFeature(accountProvider.get(), changesProvider.get(), sessionProvider.get());
    }
}
