/*
 * Assembles the card detail screen's objects from a TransactionsScreenDependencies instance. Five
 * nested providers each read one dependency from it on every get and throw NullPointerException if
 * it returns null. The constructor wires them, with a cached filter view model provider, into
 * cached providers for a paginator and a DetailCardFeature. setFilter then fills the fragment's
 * viewModel, presenter, filterController and analytics fields from these and from the
 * dependencies.
 */
package card.detail.transactions;

import app.api.CardService;
import app.api.StoryApi;
import app.base.Paginator;
import app.cards.ui.CardsView;
import app.dialog.ErrorHandler;
import app.history.detail.HistoryDetailMapper;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

public final class StoryComponentImpl implements TransactionsFilterView {
    /**
     * The five nested provider fields are set in the constructor before the cached providers that
     * take them.
     */
    public AccountProvider accountProvider;
    public ApiProvider apiProvider;
    public final TransactionsScreenDependencies component;
    public EnvironmentProvider environmentProvider;
    /**
     * Cached by DoubleCheck, so every get on one component returns the same DetailCardFeature.
     */
    public Provider<DetailCardFeature> factoryProvider;
    /**
     * Cached paginator built from the account and settings providers plus the filter view model
     * provider.
     */
    public Provider<Paginator<Object>> repositoryProvider;
    public SessionProvider sessionProvider;
    public SettingsProvider settingsProvider;
    /**
     * The same provider goes to the paginator and feature factories and is used in setFilter; it
     * returns one TransactionsFilterViewModel per component.
     */
    public Provider<TransactionsFilterViewModel> viewModelProvider;

    /**
     * Supplies the CardService by calling getCurrencyFormatter on each get; nothing is cached
     * here.
     */
    public static final class AccountProvider implements Provider<CardService> {
        public final TransactionsScreenDependencies component;

        public AccountProvider(TransactionsScreenDependencies transactionsScreenDependencies) {
            this.component = transactionsScreenDependencies;
        }

        @Override // javax.inject.Provider
        public CardService get() {
            CardService currencyFormatter = this.component.getCurrencyFormatter();
            Objects.requireNonNull(currencyFormatter, "Cannot return null from a non-@Nullable component method");
            return currencyFormatter;
        }
    }

    /**
     * Supplies the StoryApi from getAmountFormatter on each get, throwing NullPointerException on
     * null.
     */
    public static final class ApiProvider implements Provider<StoryApi> {
        public final TransactionsScreenDependencies component;

        public ApiProvider(TransactionsScreenDependencies transactionsScreenDependencies) {
            this.component = transactionsScreenDependencies;
        }

        @Override // javax.inject.Provider
        public StoryApi get() {
            StoryApi amountFormatter = this.component.getAmountFormatter();
            Objects.requireNonNull(amountFormatter, "Cannot return null from a non-@Nullable component method");
            return amountFormatter;
        }
    }

    /**
     * Supplies the ErrorHandler from getTransactionsSource on each get.
     */
    public static final class EnvironmentProvider implements Provider<ErrorHandler> {
        public final TransactionsScreenDependencies component;

        public EnvironmentProvider(TransactionsScreenDependencies transactionsScreenDependencies) {
            this.component = transactionsScreenDependencies;
        }

        @Override // javax.inject.Provider
        public ErrorHandler get() {
            ErrorHandler transactionsSource = this.component.getTransactionsSource();
            Objects.requireNonNull(transactionsSource, "Cannot return null from a non-@Nullable component method");
            return transactionsSource;
        }
    }

    /**
     * Supplies the SessionStore from getCardFormatter on each get.
     */
    public static final class SessionProvider implements Provider<SessionStore> {
        public final TransactionsScreenDependencies component;

        public SessionProvider(TransactionsScreenDependencies transactionsScreenDependencies) {
            this.component = transactionsScreenDependencies;
        }

        @Override // javax.inject.Provider
        public SessionStore get() {
            SessionStore cardFormatter = this.component.getCardFormatter();
            Objects.requireNonNull(cardFormatter, "Cannot return null from a non-@Nullable component method");
            return cardFormatter;
        }
    }

    /**
     * Supplies the ResourceProvider from getDateFormatter on each get; setFilter also reads that
     * getter directly.
     */
    public static final class SettingsProvider implements Provider<ResourceProvider> {
        public final TransactionsScreenDependencies component;

        public SettingsProvider(TransactionsScreenDependencies transactionsScreenDependencies) {
            this.component = transactionsScreenDependencies;
        }

        @Override // javax.inject.Provider
        public ResourceProvider get() {
            ResourceProvider dateFormatter = this.component.getDateFormatter();
            Objects.requireNonNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
            return dateFormatter;
        }
    }

    public StoryComponentImpl(TransactionsScreenDependencies transactionsScreenDependencies) {
        this.component = transactionsScreenDependencies;
        this.accountProvider = new AccountProvider(transactionsScreenDependencies);
        this.apiProvider = new ApiProvider(transactionsScreenDependencies);
        this.environmentProvider = new EnvironmentProvider(transactionsScreenDependencies);
        this.sessionProvider = new SessionProvider(transactionsScreenDependencies);
        this.settingsProvider = new SettingsProvider(transactionsScreenDependencies);
        // The shared factory instance is wrapped, so the first get creates a view model and later
        // calls return that same one.
        Provider provider = DoubleCheck.provider(StoryViewModelFactory.InstanceHolder.ref);
        this.viewModelProvider = provider;
        // Built after viewModelProvider is assigned, because it takes that provider as an
        // argument.
        this.repositoryProvider = DoubleCheck.provider(new TransactionsPaginatorFactory(this.accountProvider, this.settingsProvider, provider));
        // Provider order must match the casts in DetailCardFeatureFactory.
        this.factoryProvider = DoubleCheck.provider(new DetailCardFeatureFactory(this.accountProvider, this.apiProvider, this.environmentProvider, this.sessionProvider, this.repositoryProvider, this.viewModelProvider));
    }

    @Override // card.detail.transactions.TransactionsFilterView
    public void setFilter(CardDetailFragment cardDetailFragment) {
        // The first get builds the feature and pulls the upstream providers, so a null dependency
        // can surface here as NullPointerException.
        cardDetailFragment.viewModel = this.factoryProvider.get();
        CardsView navigator = this.component.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        cardDetailFragment.presenter = navigator;
        cardDetailFragment.filterController = this.viewModelProvider.get();
        // A new HistoryDetailMapper is built on every setFilter call, unlike the cached feature
        // and filter view model.
        ResourceProvider dateFormatter = this.component.getDateFormatter();
        Objects.requireNonNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        cardDetailFragment.analytics = new HistoryDetailMapper(dateFormatter);
    }
}
