/*
 * Builds the feature object for AccountsBlockFragment and fills that fragment's fields from an
 * AccountsBlockDependencies instance. Three small providers each read one service from the
 * dependencies on every get() call and throw NullPointerException if it is null. The feature
 * factory receives all three providers. The feature provider is wrapped in DoubleCheck, so every
 * inject call on one component hands out the same feature instance, built on first use.
 */
package app.accounts2;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.SystemChanges;
import app.wallet2.WalletActions;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class ProfileComponent implements AccountsBlockComponent {
    public NetworkProvider networkProvider;
    public ThemeProvider themeProvider;
    public ClockProvider clockProvider;
    public Provider<AccountsBlockFeature> profileProvider;
    public final AccountsBlockDependencies component;

    public ProfileComponent(AccountsBlockDependencies dependencies) {
        component = dependencies;
        // The three providers only store the dependencies, so no service is fetched during
        // construction. They must exist before the factory below receives them.
        networkProvider = new NetworkProvider(dependencies);
        themeProvider = new ThemeProvider(dependencies);
        clockProvider = new ClockProvider(dependencies);
        // DoubleCheck memoizes the factory: the first get() builds the AccountsBlockFeature, and
        // later calls return that same object.
        profileProvider = DoubleCheck.provider(new AccountsBlockFeatureFactory(networkProvider, themeProvider, clockProvider));
    }

    @Override
    public final void inject(AccountsBlockFragment profileFragment) {
        // This comes from the memoized provider, so two fragments injected by the same component
        // share one feature.
        profileFragment.viewModelComponent = profileProvider.get();
        WalletActions walletActions = component.getWalletActions();
        // If getWalletActions returns null, this throws after viewModelComponent has already been
        // assigned.
        Objects.requireNonNull(walletActions, "Cannot return null from a non-@Nullable component method");
        profileFragment.searchStore = walletActions;
        SystemChanges systemChanges = component.getSystemChanges();
        Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Supplies the ErrorHandler that the feature factory receives first among its service
     * providers.
     */
    public static final class ClockProvider implements Provider<ErrorHandler> {
        public final AccountsBlockDependencies component;

        public ClockProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final ErrorHandler get() {
            // getErrorHandler is called again on each get(); nothing is cached in this provider.
            ErrorHandler handler = component.getErrorHandler();
            Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
            return handler;
        }
    }

    public static final class ThemeProvider implements Provider<SystemChanges> {
        public final AccountsBlockDependencies component;

        public ThemeProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final SystemChanges get() {
            // getSystemChanges is read again on every call, and a null result throws before
            // anything is returned.
            SystemChanges systemChanges = component.getSystemChanges();
            Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
            return systemChanges;
        }
    }

    public static final class NetworkProvider implements Provider<AccountService> {
        public final AccountsBlockDependencies component;

        public NetworkProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final AccountService get() {
            // getAccountService is read again on every call, and a null result throws
            // NullPointerException.
            AccountService service = component.getAccountService();
            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }
}
