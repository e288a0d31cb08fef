package app.account.navigation;

import app.api.AccountService;
import app.api.CardService;
import app.cardorder3.CardOrderFeature;
import app.dialog.ErrorHandler;
import app.payment.CardOrderState;
import app.storage.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CardOrderFeature on each get (case 0 of SwitchingProvider, moved here).
 */
public final class CardOrderFeatureFactory implements Factory<CardOrderFeature> {
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  public final Provider fifthProvider;

  public CardOrderFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public final CardOrderFeature get() {
    AccountService accountService = (AccountService)firstProvider.get();

    CardService cardService = (CardService)secondProvider.get();

    ErrorHandler errorHandler = (ErrorHandler)thirdProvider.get();

    CardOrderState cardOrderState = (CardOrderState)fourthProvider.get();

    SessionStore sessionStore = (SessionStore)fifthProvider.get();

    // Constructor argument order differs from provider order. Keep each cast matched to the
    // slot the provider was passed in, not to the parameter order.
    return new CardOrderFeature(errorHandler, cardService, accountService, cardOrderState, sessionStore);
  }
}
