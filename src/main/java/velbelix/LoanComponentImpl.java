/*
 * Injects a VelbeLixFragment from a VelbeLixDependencies instance. Three nested providers each
 * read one dependency on every get and throw NullPointerException on null. The constructor hands
 * them to VelbeLixBlockFeatureFactory behind a DoubleCheck cache. inject sets the fragment's
 * presenter to that cached feature and its formatter to the dependencies' WalletActions.
 */
package velbelix;

import app.api.AccountService;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import app.wallet2.WalletActions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

public final class LoanComponentImpl implements VelbeLixInjector {
    public LoanAccountProvider accountProvider;
    public final VelbeLixDependencies component;
    public LoanEnvironmentProvider environmentProvider;
    public LoanSessionProvider sessionProvider;
    /**
     * Cached provider whose value becomes the fragment's presenter.
     */
    public Provider<VelbeLixBlockFeature> sessionStoreProvider;

    /**
     * Supplies the AccountService from the dependencies' getNavigator on every get.
     */
    public static final class LoanAccountProvider implements Provider<AccountService> {
        public final VelbeLixDependencies component;

        public LoanAccountProvider(VelbeLixDependencies velbeLixDependencies) {
            this.component = velbeLixDependencies;
        }

        @Override // javax.inject.Provider
        public AccountService get() {
            AccountService navigator = this.component.getNavigator();
            Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
            return navigator;
        }
    }

    /**
     * Supplies SystemChanges from flowProvider on every get.
     */
    public static final class LoanEnvironmentProvider implements Provider<SystemChanges> {
        public final VelbeLixDependencies component;

        public LoanEnvironmentProvider(VelbeLixDependencies velbeLixDependencies) {
            this.component = velbeLixDependencies;
        }

        @Override // javax.inject.Provider
        public SystemChanges get() {
            SystemChanges flowProvider = this.component.flowProvider();
            Objects.requireNonNull(flowProvider, "Cannot return null from a non-@Nullable component method");
            return flowProvider;
        }
    }

    /**
     * Supplies the SessionStore from getViewModel on every get.
     */
    public static final class LoanSessionProvider implements Provider<SessionStore> {
        public final VelbeLixDependencies component;

        public LoanSessionProvider(VelbeLixDependencies velbeLixDependencies) {
            this.component = velbeLixDependencies;
        }

        @Override // javax.inject.Provider
        public SessionStore get() {
            SessionStore viewModel = this.component.getViewModel();
            Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable component method");
            return viewModel;
        }
    }

    public LoanComponentImpl(VelbeLixDependencies velbeLixDependencies) {
        this.component = velbeLixDependencies;
        this.accountProvider = new LoanAccountProvider(velbeLixDependencies);
        this.environmentProvider = new LoanEnvironmentProvider(velbeLixDependencies);
        this.sessionProvider = new LoanSessionProvider(velbeLixDependencies);
        // DoubleCheck yields one VelbeLixBlockFeature per component. The provider order must
        // match what InitialHeadersHelper expects for case 2.
        this.sessionStoreProvider = DoubleCheck.provider(new VelbeLixBlockFeatureFactory(this.accountProvider, this.environmentProvider, this.sessionProvider));
    }

    @Override // velbelix.VelbeLixInjector
    public void inject(VelbeLixFragment velbeLixFragment) {
        // The first inject triggers building the feature, and with it the first reads through the
        // three nested providers; a null there throws before formatter is set.
        velbeLixFragment.presenter = this.sessionStoreProvider.get();
        WalletActions navigator = this.component.navigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        velbeLixFragment.formatter = navigator;
    }
}
