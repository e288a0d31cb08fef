/*
 * Gives a FilterAccountsFragment its presenter and navigator, drawing everything from a
 * DetailsComponentProvider. The constructor builds three small Provider classes. Each asks the
 * component for one dependency only when get() runs, and throws a NullPointerException if the
 * component returns null. The three feed an AccountFeatureFactory wrapped by Dagger's DoubleCheck.
 * One AccountFeature is therefore created on first use and shared by every fragment this
 * WalletComponent injects, while the FilterState navigator is fetched again on every inject.
 */
package app.telberel.components;

import app.history.account.AccountFeatureFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.history.account.AccountFeature;
import app.history.account.FilterAccountsFragment;
import app.storage.FilterState;

import java.util.Objects;

public final class WalletComponent implements PropertiesComponentOwner {

    public final DetailsComponentProvider component;

    public AccountServiceProvider accountServiceProvider;
    public ErrorHandlerProvider errorHandlerProvider;
    public FilterStateProvider filterStateProvider;
    public Provider<AccountFeature> accountFeatureProvider;

    public WalletComponent(DetailsComponentProvider component) {
        this.component = component;
        AccountServiceProvider accountService = accountServiceProvider = new AccountServiceProvider(component);
        ErrorHandlerProvider errorHandler = errorHandlerProvider = new ErrorHandlerProvider(component);
        FilterStateProvider filterState = filterStateProvider = new FilterStateProvider(component);
        // The three providers must exist before this line because the factory takes them, and
        // DoubleCheck makes get() build the feature once and return that same instance afterwards.
        accountFeatureProvider = DoubleCheck.provider(new AccountFeatureFactory(accountService, errorHandler, filterState));
    }

    @Override
    public final void inject(FilterAccountsFragment fragment) {
        fragment.presenter = accountFeatureProvider.get();
        // Read straight from the component rather than through filterStateProvider, with the same
        // null check, so each inject gets whatever the component returns at that moment.
        FilterState filterState = component.getDetailsState();
        Objects.requireNonNull(filterState, "Cannot return null from a non-@Nullable component method");
        fragment.navigator = filterState;
    }

    public static final class FilterStateProvider implements Provider<FilterState> {
        public final DetailsComponentProvider component;

        public FilterStateProvider(DetailsComponentProvider component) {
            this.component = component;
        }

        @Override
        public final FilterState get() {
            // Each get() asks the component again, so this provider holds no instance of its own.
            FilterState filterState = component.getDetailsState();
            Objects.requireNonNull(filterState, "Cannot return null from a non-@Nullable component method");
            return filterState;
        }
    }

    public static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
        public final DetailsComponentProvider component;

        public ErrorHandlerProvider(DetailsComponentProvider component) {
            this.component = component;
        }

        @Override
        public final ErrorHandler get() {
            ErrorHandler errorHandler = component.getJetProperties();
            Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
            return errorHandler;
        }
    }

    public static final class AccountServiceProvider implements Provider<AccountService> {
        public final DetailsComponentProvider component;

        public AccountServiceProvider(DetailsComponentProvider component) {
            this.component = component;
        }

        @Override
        public final AccountService get() {
            AccountService accountService = component.getDetailsRepository();
            Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
            return accountService;
        }
    }
}
