package app.accounts2;

import app.api.AccountService;
import app.component3.ProviderFactory;
import app.dialog.ErrorHandler;
import app.storage.SystemChanges;
import app.wallet2.WalletActions;

import java.util.Objects;

/**
 * Injects AccountsBlockFragment. All three providers read from the same dependencies object.
 */
public final class ProfileComponent implements AccountsBlockInjector {
    public NetworkProvider networkProvider;
    public ThemeProvider themeProvider;
    public ClockProvider clockProvider;
    public yx.a_2<AccountsBlockFeature> profileProvider;
    public final AccountsBlockDependencies component;

    public ProfileComponent(AccountsBlockDependencies dependencies) {
        component = dependencies;
        networkProvider = new NetworkProvider(dependencies);
        themeProvider = new ThemeProvider(dependencies);
        clockProvider = new ClockProvider(dependencies);
        // All three providers must be assigned before this line. The factory captures them in the
        // order network, theme, clock.
        profileProvider = ex.a_2.a(new ProviderFactory(networkProvider, themeProvider, clockProvider, 1));
    }

    @Override
    public final void inject(AccountsBlockFragment profileFragment) {
        // viewModelComponent is set before the navigator lookup. A failure below leaves
        // searchStore unset.
        profileFragment.viewModelComponent = profileProvider.get();
        WalletActions walletActions = component.navigator();
        // A null from navigator() throws NullPointerException before searchStore is assigned.
        Objects.requireNonNull(walletActions, "Cannot return null from a non-@Nullable component method");
        profileFragment.searchStore = walletActions;
        SystemChanges systemChanges = component.flowProvider();
        Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
    }

    public static final class ClockProvider implements yx.a_2<ErrorHandler> {
        public final AccountsBlockDependencies component;

        public ClockProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        /**
         * Reads getAccountsRepository from the parent on every call. Nothing is kept in this
         * provider.
         */
        @Override
        public final ErrorHandler get() {
            ErrorHandler handler = component.getAccountsRepository();
            Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
            return handler;
        }
    }

    public static final class ThemeProvider implements yx.a_2<SystemChanges> {
        public final AccountsBlockDependencies component;

        public ThemeProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        /**
         * Reads flowProvider from the parent on every call. A null result throws
         * NullPointerException instead of being returned.
         */
        @Override
        public final SystemChanges get() {
            SystemChanges systemChanges = component.flowProvider();
            Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
            return systemChanges;
        }
    }

    public static final class NetworkProvider implements yx.a_2<AccountService> {
        public final AccountsBlockDependencies component;

        public NetworkProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        /**
         * The AccountService comes from the parent's getNavigator on every call. A null result
         * throws.
         */
        @Override
        public final AccountService get() {
            AccountService service = component.getNavigator();
            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }
}
