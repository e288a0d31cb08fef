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

/**
 * Chooses one of two object graphs by caseIndex. The four providers must supply exactly the types
 * the chosen case casts them to, or get() throws ClassCastException.
 */
public final class ProviderSwitch implements ex.b_2 {
   public final int caseIndex;
   public final yx.a_2 firstProvider;
   public final yx.a_2 secondProvider;
   public final yx.a_2 thirdProvider;
   public final yx.a_2 fourthProvider;

   public ProviderSwitch(yx.a_2 firstProvider, yx.a_2 secondProvider, yx.a_2 thirdProvider, yx.a_2 fourthProvider, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final Object get() {
      // Only 0 selects the statement feature; any other index, negative included, builds
      // ChangeLanguageFeature.
      switch (this.caseIndex) {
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
