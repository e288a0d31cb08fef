/*
 * Supplies a fresh CardReplenishmentFeature on each get. It pulls one value from each of the three
 * providers and passes them to the constructor in the same order. Going by the casts in get,
 * accountService yields an AccountService, transactionsService an ErrorHandler and downloadService
 * a CardService.
 */
package card.replenishment;

import app.api.AccountService;
import app.api.CardService;
import app.dialog.ErrorHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CardReplenishmentFeature on each get (case 0 of ServiceFactory, moved here).
 */
public final class CardReplenishmentFeatureFactory implements Factory<CardReplenishmentFeature> {
    public final Provider accountService;

    public final Provider transactionsService;

    public final Provider downloadService;

    @Override
    public final CardReplenishmentFeature get() {
        Provider provider = this.accountService;
        Provider secondProvider = this.transactionsService;
        Provider obj = this.downloadService;
        // The casts follow slot order, so a provider wired into the wrong slot fails with
        // ClassCastException on the first get, not at construction.
        AccountService accountService = (AccountService) provider.get();
        ErrorHandler errorHandler = (ErrorHandler) secondProvider.get();
        CardService cardService = (CardService) obj.get();
        CardReplenishmentFeature screen = new CardReplenishmentFeature(accountService, errorHandler, cardService);
        return screen;
    }

    public CardReplenishmentFeatureFactory(Provider accountService, Provider transactionsService, Provider downloadService) {
        this.accountService = accountService;
        this.transactionsService = transactionsService;
        this.downloadService = downloadService;
    }
}
