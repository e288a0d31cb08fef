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

/**
 * One provider class serves four features. factoryId picks which one get() builds, and each branch
 * reads the five providers as different types.
 */
public final class SwitchingProvider implements ex.b_2 {
  public final yx.a_2 firstProvider;

  public final yx.a_2 secondProvider;

  public final yx.a_2 thirdProvider;

  public final yx.a_2 fourthProvider;

  public final yx.a_2 fifthProvider;

  public final int factoryId;

  public SwitchingProvider(yx.a_2 firstProvider, yx.a_2 secondProvider, yx.a_2 thirdProvider,
      yx.a_2 fourthProvider, yx.a_2 fifthProvider, int factoryId) {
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
    // Each call constructs a new instance. Any sharing has to come from whatever wraps this
    // provider.
    switch (factoryId) {
      case 1: {
        FeatureResolver featureResolver = (FeatureResolver)firstProvider.get();

        DepositService depositService = (DepositService)secondProvider.get();

        SystemChanges systemChanges = (SystemChanges)thirdProvider.get();

        DepositMapper depositMapper = (DepositMapper)fourthProvider.get();

        ResourceProvider resourceProvider = (ResourceProvider)fifthProvider.get();

        return new DepositsBlockFeature(featureResolver, depositService, systemChanges, depositMapper, resourceProvider);
      }

    }
  }
}
