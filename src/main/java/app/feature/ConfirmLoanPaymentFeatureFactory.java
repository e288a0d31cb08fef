package app.feature;

import app.api.LoanApi;
import app.dialog.ErrorHandler;
import app.privadex.ConfirmLoanPaymentFeature;
import javax.inject.Provider;

/**
 * Builds the repayment confirmation's feature (SwitchingProvider's case 2, moved here) from the
 * loan id, amount, flag, loan API and error handler providers.
 */
public final class ConfirmLoanPaymentFeatureFactory implements Provider<ConfirmLoanPaymentFeature> {
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;
  public final Provider fourthProvider;
  public final Provider fifthProvider;

  public ConfirmLoanPaymentFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public ConfirmLoanPaymentFeature get() {
        // The first three providers must yield a boxed Integer, Double and Boolean. A null throws
        // NullPointerException on unboxing, and a wrong type throws ClassCastException.
        int intValue = (Integer )firstProvider.get();

        double doubleValue = ((Double)secondProvider.get()).doubleValue();

        boolean booleanValue = ((Boolean)thirdProvider.get()).booleanValue();

        LoanApi loanApi = (LoanApi)fourthProvider.get();

        ErrorHandler errorHandler = (ErrorHandler)fifthProvider.get();

        // The boolean goes before the double here, the reverse of the order they were read.
        return new ConfirmLoanPaymentFeature(intValue, booleanValue, doubleValue, loanApi, errorHandler);
  }
}
