package app.accountdetail;

import app.account.model.AccountPresenter;
import app.api.AuthService;
import app.dialog.ErrorHandler;
import app.dashboard.PasswordResetFeature;
import app.storage.DelegatingRequester;
import app.tabs2.OpenProductRouter;

/**
 * Builds one of six objects from two providers, chosen by caseIndex. Any index above 4, or a
 * negative one, builds OpenProductRouter.
 */
public final class ServiceFactory implements ex.b_2 {
   public final int caseIndex;
   public final yx.a_2 firstProvider;
   public final yx.a_2 secondProvider;

   public ServiceFactory(yx.a_2 firstProvider, yx.a_2 secondProvider, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final Object get() {
      switch (this.caseIndex) {
         default: {
            DelegatingRequester transactions = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter accountPresenter = (AccountPresenter) this.secondProvider.get();
            return new OpenProductRouter(transactions, accountPresenter);
         }
      }
   }
}
