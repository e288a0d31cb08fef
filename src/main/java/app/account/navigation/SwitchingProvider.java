/*
 * One factory class for four feature types: factoryId picks which, and the five providers must be
 * given in the order and types that case reads. Each get reads all five providers and builds a new
 * feature, so a caller that wants one instance wraps it, as AppComponent does with DoubleCheck and
 * id 0. The casts check types only at get time, so a misordered provider fails then with
 * ClassCastException.
 */
package app.account.navigation;

import app.api.AccountService;
import app.api.CardService;
import app.api.DepositService;
import app.api.LoanApi;
import app.api.UserApi;
import app.cardorder3.CardOrderFeature;
import app.dialog.ErrorHandler;
import app.privadex.ConfirmLoanPaymentFeature;
import app.mapping.DepositMapper;
import app.norvodex.callback.TwoStepAuthSettingsFeature;
import app.payment.CardOrderState;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import deposits.DepositsBlockFeature;
import feature.model.FeatureResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchingProvider implements Factory {
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  public final Provider fifthProvider;

  /**
   * 0 selects CardOrderFeature, 1 DepositsBlockFeature and 2 ConfirmLoanPaymentFeature; any other
   * value, negative included, falls to the default case.
   */
  public final int factoryId;

  public SwitchingProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider, int factoryId) {
    this.factoryId = factoryId;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  // Builds the dependency selected by factoryId from the five providers.
  @Override
  public final Object get() {
    switch (factoryId) {
      case 0: {
        AccountService accountService = (AccountService)firstProvider.get();

        CardService cardService = (CardService)secondProvider.get();

        ErrorHandler errorHandler = (ErrorHandler)thirdProvider.get();

        CardOrderState cardOrderState = (CardOrderState)fourthProvider.get();

        SessionStore sessionStore = (SessionStore)fifthProvider.get();

        // Constructor order differs from provider order: the ErrorHandler from the third provider
        // goes first and the AccountService from the first provider goes third.
        return new CardOrderFeature(errorHandler, cardService, accountService, cardOrderState, sessionStore);
      }

      case 1: {
        FeatureResolver featureResolver = (FeatureResolver)firstProvider.get();

        DepositService depositService = (DepositService)secondProvider.get();

        SystemChanges systemChanges = (SystemChanges)thirdProvider.get();

        DepositMapper depositMapper = (DepositMapper)fourthProvider.get();

        ResourceProvider resourceProvider = (ResourceProvider)fifthProvider.get();

        return new DepositsBlockFeature(featureResolver, depositService, systemChanges, depositMapper, resourceProvider);
      }

      case 2: {
        // Unboxing throws NullPointerException if any of the first three providers yields null.
        int intValue = (Integer )firstProvider.get();

        double doubleValue = ((Double)secondProvider.get()).doubleValue();

        boolean booleanValue = ((Boolean)thirdProvider.get()).booleanValue();

        LoanApi loanApi = (LoanApi)fourthProvider.get();

        ErrorHandler errorHandler = (ErrorHandler)fifthProvider.get();

        // The boolean goes before the double here, opposite to provider order; for example,
        // providers giving 3, 1.5 and true produce ConfirmLoanPaymentFeature(3, true, 1.5, ...).
        return new ConfirmLoanPaymentFeature(intValue, booleanValue, doubleValue, loanApi, errorHandler);
      }

      default: {
        UserApi userApi = (UserApi)firstProvider.get();

        ErrorHandler errorHandler = (ErrorHandler)secondProvider.get();

        AccountService accountService = (AccountService)thirdProvider.get();

        ResourceProvider resourceProvider = (ResourceProvider)fourthProvider.get();

        SessionStore sessionStore = (SessionStore)fifthProvider.get();

        // The AccountService from the third provider is passed second, ahead of the ErrorHandler
        // from the second provider.
        return new TwoStepAuthSettingsFeature(userApi, accountService, errorHandler, resourceProvider, sessionStore);
      }
    }
  }
}
