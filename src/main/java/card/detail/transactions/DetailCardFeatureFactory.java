/*
 * Supplies DetailCardFeature instances to the injection graph. The constructor stores six untyped
 * providers, and get asks each provider for its value in slot order. It casts each value to the
 * type the feature's constructor needs and passes the six values on in that same order.
 */
package card.detail.transactions;

import app.api.CardService;
import app.api.StoryApi;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the card detail feature from six providers, pulling each once per get() call. Each call
 * creates a new feature; sharing happens only where a caller wraps this in DoubleCheck.
 */
public final class DetailCardFeatureFactory implements Factory<DetailCardFeature> {

    /**
     * The providers are raw, so only the casts in get fix what each must supply; a provider in the
     * wrong slot fails there with ClassCastException, not at construction.
     */
    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public final Provider fifthProvider;

    public final Provider sixthProvider;

    /**
     * The argument order sets each provider's role: CardService, StoryApi, ErrorHandler,
     * SessionStore, Paginator, then TransactionsFilterViewModel.
     */
    public DetailCardFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override // javax.inject.Provider
    public final DetailCardFeature get() {
        CardService cardService = (CardService) this.firstProvider.get();
        StoryApi storyApi = (StoryApi) this.secondProvider.get();
        ErrorHandler errorHandler = (ErrorHandler) this.thirdProvider.get();
        SessionStore sessionStore = (SessionStore) this.fourthProvider.get();
        Paginator paginator = (Paginator) this.fifthProvider.get();
        TransactionsFilterViewModel transactionsFilterViewModel = (TransactionsFilterViewModel) this.sixthProvider.get();
        return new DetailCardFeature(cardService, storyApi, errorHandler, sessionStore, paginator, transactionsFilterViewModel);
    }
}
