package app.accountdetail;

import app.account.model.AccountPresenter;
import app.api.AuthService;
import app.dialog.ErrorHandler;
import app.dashboard.PasswordResetFeature;
import app.storage.DelegatingRequester;

/**
 * Builds one of six objects from two providers, chosen by caseIndex. (The open-product router, its
 * default case, moved to app.tabs2.OpenProductRouterFactory.)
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
      }
   }
}
