/*
 * Creates a new AccountFeature on each get() from the account service, error handler and filter
 * state. Each is read fresh from its provider, in the same order the constructor takes them.
 */
package app.history.account;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.FilterState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the account filter sheet's feature (moved out of app.accountdetail.PresenterFactory,
 * whose kind 3 this was).
 */
public final class AccountFeatureFactory implements Factory<AccountFeature> {
   public final Provider<AccountService> firstProvider;
   public final Provider<ErrorHandler> secondProvider;
   public final Provider<FilterState> thirdProvider;

   public AccountFeatureFactory(Provider<AccountService> firstProvider, Provider<ErrorHandler> secondProvider,
         Provider<FilterState> thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final AccountFeature get() {
            AccountService service = (AccountService) this.firstProvider.get();
            ErrorHandler handler = (ErrorHandler) this.secondProvider.get();
            FilterState filterState = (FilterState) this.thirdProvider.get();
            // There are no null checks here: whatever the providers return, null included, goes
            // straight to the AccountFeature constructor.
            return new AccountFeature(service, handler, filterState);
   }
}
