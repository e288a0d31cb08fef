/*
 * Supplies the dependencies of the card replenishment fragment. The constructor builds three
 * providers that each ask the component for one service and passes them to
 * CardReplenishmentFeatureFactory. It wraps that factory with DoubleCheck.provider. dispatch then
 * sets the fragment's viewModel from that provider and its accountSheet from the component's
 * navigator. DoubleCheck caches the first successful result, so the wrapped factory's get() runs
 * at most once per injector.
 */
package card.replenishment;

import app.api.AccountService;
import app.api.CardService;
import app.cards.ui.CardsView;
import app.dialog.ErrorHandler;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

public final class ScreenInjector implements CardReplenishmentStore {

    /**
     * dispatch and all three providers read their services from this component.
     */
    public final CardReplenishmentDependencies component;
    public AccountProvider accountProvider;
    public CurrencyProvider currencyProvider;
    public ProfileProvider profileProvider;
    public Provider<CardReplenishmentFeature> screenProvider;

    @Override
    public final void dispatch(CardReplenishmentFragment instance) {
        // Each dispatch calls get() on screenProvider. Whether the fragment receives a new or a
        // shared instance depends on the wrapper from DoubleCheck.provider.
        instance.viewModel = screenProvider.get();
        // viewModel is already assigned when this runs. A null navigator therefore throws after
        // the fragment is partly injected.
        CardsView navigator = this.component.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        instance.accountSheet = navigator;
    }

    public ScreenInjector(CardReplenishmentDependencies component) {
        this.component = component;
        // Each provider holds only the component, not a service. It asks the component on each
        // get(), so a null from it fails when a provider is asked, not at construction.
        AccountProvider accountProvider = new AccountProvider(this.component);
        this.accountProvider = accountProvider;
        CurrencyProvider currencyProvider = new CurrencyProvider(this.component);
        this.currencyProvider = currencyProvider;
        ProfileProvider profileProvider = new ProfileProvider(this.component);
        this.profileProvider = profileProvider;
        // The order matters: CardReplenishmentFeatureFactory casts slot one to AccountService, slot
        // two to ErrorHandler and slot three to CardService.
        this.screenProvider = DoubleCheck.provider(new CardReplenishmentFeatureFactory(accountProvider, currencyProvider, profileProvider));
    }

    /**
     * Supplies the CardService returned by getCurrencyFormatter. It throws NullPointerException if
     * the component returns null.
     */
    public static final class ProfileProvider implements Provider {
        public final CardReplenishmentDependencies component;

        @Override
        public final Object get() {
            CardService it = this.component.getCurrencyFormatter();
            Objects.requireNonNull(it, "Cannot return null from a non-@Nullable component method");
            return it;
        }

        public ProfileProvider(CardReplenishmentDependencies component) {
            this.component = component;
        }
    }

    /**
     * Supplies the ErrorHandler returned by getTransactionsSource, with the same null check.
     */
    public static final class CurrencyProvider implements Provider {
        public final CardReplenishmentDependencies component;

        @Override
        public final Object get() {
            ErrorHandler errorHandler = this.component.getTransactionsSource();
            Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
            return errorHandler;
        }

        public CurrencyProvider(CardReplenishmentDependencies component) {
            this.component = component;
        }
    }

    /**
     * Supplies the AccountService returned by getAccountRepository, with the same null check.
     */
    public static final class AccountProvider implements Provider {
        public final CardReplenishmentDependencies component;

        @Override
        public final Object get() {
            AccountService accountService = this.component.getAccountRepository();
            Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
            return accountService;
        }

        public AccountProvider(CardReplenishmentDependencies component) {
            this.component = component;
        }
    }
}
