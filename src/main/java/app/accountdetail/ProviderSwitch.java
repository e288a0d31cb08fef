/*
 * Creates a new object on each get, choosing by caseIndex between two builds over four untyped
 * providers whose values are cast to the expected types. Case 0 yields an AccountStatementFeature,
 * and any other index yields a ChangeLanguageFeature without raising an error.
 */
package app.accountdetail;

import account.statement.AccountStatementFeature;
import app.api.AccountService;
import app.api.LoanTextsService;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.loans.di.ChangeLanguageFeature;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import com.landedor.entity.account.AccountPresentation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderSwitch implements Factory {
   public final int caseIndex;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;

   public ProviderSwitch(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final Object get() {
      switch (this.caseIndex) {
         // Providers are read in the order service, handler, presentation, formatter, but the
         // feature constructor takes the handler first.
         case 0: {
            AccountService accountService = (AccountService) this.firstProvider.get();
            ErrorHandler handler = (ErrorHandler) this.secondProvider.get();
            AccountPresentation presentation = (AccountPresentation) this.thirdProvider.get();
            ResourceProvider formatter = (ResourceProvider) this.fourthProvider.get();
            return new AccountStatementFeature(handler, accountService, presentation, formatter);
         }
         // Every index other than 0 lands here, for example caseIndex 7, so a wrong index builds
         // this feature instead of failing. The casts throw ClassCastException if the providers
         // were set up for case 0.
         default: {
            LoanTextsService texts = (LoanTextsService) this.firstProvider.get();
            SessionStore session = (SessionStore) this.secondProvider.get();
            UserApi userApi = (UserApi) this.thirdProvider.get();
            ErrorHandler handler = (ErrorHandler) this.fourthProvider.get();
            return new ChangeLanguageFeature(texts, session, userApi, handler);
         }
      }
   }
}
