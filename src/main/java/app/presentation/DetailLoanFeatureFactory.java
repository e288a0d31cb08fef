package app.presentation;

import app.api.LoanApi;
import app.dialog.ErrorHandler;
import app.view.DetailLoanFeature;
import javax.inject.Provider;

/**
 * Builds the loan detail feature (PresenterFactory's case 4, moved here) from the loan API, the
 * error handler and the loan id.
 */
public final class DetailLoanFeatureFactory implements Provider<DetailLoanFeature> {
   public final Provider<LoanApi> firstProvider;
   public final Provider<ErrorHandler> secondProvider;
   public final Provider<Integer> thirdProvider;

   public DetailLoanFeatureFactory(Provider<LoanApi> firstProvider, Provider<ErrorHandler> secondProvider, Provider<Integer> thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final DetailLoanFeature get() {
         LoanApi loansApi = this.firstProvider.get();
         ErrorHandler handler = this.secondProvider.get();
      // A null loan id from the third provider throws on unboxing.
         int loanId = ((Integer) this.thirdProvider.get()).intValue();
         return new DetailLoanFeature(loansApi, handler, loanId);
   }
}
