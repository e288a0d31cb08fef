/*
 * Supplies CardActivationFeature instances. On each get it reads a CardService, an ErrorHandler
 * and a SaveMode from the three providers, in that order, and hands them to the feature with the
 * SaveMode first.
 */
package cardactivation;

import app.api.CardService;
import app.dialog.ErrorHandler;
import dagger.internal.Factory;
import feature.model.SaveMode;
import javax.inject.Provider;

/**
 * Builds a new CardActivationFeature on each get (case 1 of card.replenishment.ServiceFactory,
 * moved here).
 */
public final class CardActivationFeatureFactory implements Factory<CardActivationFeature> {
    public final Provider provider;

    public final Provider secondProvider;

    public final Provider obj;

    @Override
    public final CardActivationFeature get() {
        CardService transactionsService = (CardService) provider.get();
        ErrorHandler downloadService = (ErrorHandler) secondProvider.get();
        SaveMode mode = (SaveMode) obj.get();
        CardActivationFeature saveMode = new CardActivationFeature(mode, transactionsService, downloadService);
        return saveMode;
    }

    /**
     * The argument order fixes the roles: CardService, then ErrorHandler, then SaveMode; a
     * mismatch fails at the casts in get.
     */
    public CardActivationFeatureFactory(Provider provider, Provider secondProvider, Provider obj) {
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.obj = obj;
    }
}
