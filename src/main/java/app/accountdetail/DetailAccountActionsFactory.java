package app.accountdetail;

import app.account.model.AccountPresenter;
import app.account.ui.AccountCallbacks;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the account detail screen's navigation callbacks (moved out of ServiceFactory, whose
 * case 0 this was).
 */
public final class DetailAccountActionsFactory implements Factory<AccountCallbacks> {
   public final Provider<DelegatingRequester> firstProvider;
   public final Provider<AccountPresenter> secondProvider;

   public DetailAccountActionsFactory(Provider<DelegatingRequester> firstProvider, Provider<AccountPresenter> secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final AccountCallbacks get() {
            DelegatingRequester router = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter presenter = (AccountPresenter) this.secondProvider.get();
            return new DetailAccountActions(router, presenter);
   }
}
