package app.accountdetail;

import account.statement.AccountStatementFeature;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;
import com.landedor.entity.account.AccountPresentation;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the account statement feature (moved out of ProviderSwitch, whose case 0 this was).
 */
public final class AccountStatementFeatureFactory implements Factory<AccountStatementFeature> {
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;

   public AccountStatementFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final AccountStatementFeature get() {
            AccountService accountService = (AccountService) this.firstProvider.get();
            ErrorHandler handler = (ErrorHandler) this.secondProvider.get();
            AccountPresentation presentation = (AccountPresentation) this.thirdProvider.get();
            ResourceProvider formatter = (ResourceProvider) this.fourthProvider.get();
            // Constructor order differs from provider order: the handler from the second provider
            // goes first, then the service.
            return new AccountStatementFeature(handler, accountService, presentation, formatter);
   }
}
