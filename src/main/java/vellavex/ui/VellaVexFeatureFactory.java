/*
 * Dagger factory: each get() reads the four providers once, first to fourth, and passes their
 * results to a new VellaVexFeature. Every call therefore builds a separate feature unless the
 * caller caches it.
 */
package vellavex.ui;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the voucher redeem feature (moved out of app.cardlimit.CardLimitFactory, whose variant 4
 * this was).
 */
public final class VellaVexFeatureFactory implements Factory<VellaVexFeature> {
    /**
     * Public and final: assigned once by the constructor and read on every get().
     */
    public final Provider<AccountService> firstSource;
    public final Provider<ErrorHandler> secondSource;
    public final Provider<SystemChanges> thirdSource;
    public final Provider<SessionStore> fourthSource;

    public VellaVexFeatureFactory(Provider<AccountService> firstSource, Provider<ErrorHandler> secondSource,
            Provider<SystemChanges> thirdSource, Provider<SessionStore> fourthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    @Override
    public final VellaVexFeature get() {
                AccountService accountService = (AccountService) firstSource.get();
                ErrorHandler errorHandler = (ErrorHandler) secondSource.get();
                SystemChanges systemChanges = (SystemChanges) thirdSource.get();
                SessionStore sessionStore = (SessionStore) fourthSource.get();
                // The arguments go in the feature constructor's order: account service, error
                // handler, SystemChanges, session store.
                return new VellaVexFeature(accountService, errorHandler, systemChanges, sessionStore);
    }
}
