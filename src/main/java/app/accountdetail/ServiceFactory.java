/*
 * Builds one of six objects from two untyped providers, selected by caseIndex, and makes a new one
 * on each get. Cases 0 to 4 each build a distinct type, and every other index falls to the default
 * and builds an OpenProductRouter. What each provider holds depends on the case, so callers must
 * pass them in the order that case casts them.
 */
package app.accountdetail;

import app.account.model.AccountPresenter;
import app.api.AuthService;
import app.deposit.DepositPresenter;
import app.di3.ExchangeController;
import app.dialog.ErrorHandler;
import app.history.HistoryNavigator;
import app.dashboard.PasswordResetFeature;
import app.storage.DelegatingRequester;
import app.tabs2.OpenProductRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
   public final int caseIndex;
   public final Provider firstProvider;
   public final Provider secondProvider;

   public ServiceFactory(Provider firstProvider, Provider secondProvider, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final Object get() {
      switch (this.caseIndex) {
         case 0: {
            DelegatingRequester router = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter presenter = (AccountPresenter) this.secondProvider.get();
            return new DetailAccountActions(router, presenter);
         }
         case 1: {
            DelegatingRequester router = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter presenter = (AccountPresenter) this.secondProvider.get();
            return new DepositPresenter(router, presenter);
         }
         case 2: {
            // Here the presenter comes first and the router second, the reverse of cases 0, 1 and
            // 3.
            AccountPresenter presenter = (AccountPresenter) this.firstProvider.get();
            DelegatingRequester navigator = (DelegatingRequester) this.secondProvider.get();
            return new ExchangeController(presenter, navigator);
         }
         case 3: {
            DelegatingRequester history = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter accountPresenter = (AccountPresenter) this.secondProvider.get();
            return new HistoryNavigator(history, accountPresenter);
         }
         case 4: {
            // The providers give the handler and then the auth service, while the constructor
            // takes them in the opposite order.
            ErrorHandler handler = (ErrorHandler) this.firstProvider.get();
            AuthService authService = (AuthService) this.secondProvider.get();
            return new PasswordResetFeature(authService, handler);
         }
         // Any index from 5 up, or any negative index, lands here.
         default: {
            DelegatingRequester transactions = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter accountPresenter = (AccountPresenter) this.secondProvider.get();
            return new OpenProductRouter(transactions, accountPresenter);
         }
      }
   }
}
