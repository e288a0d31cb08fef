package app.tabs2;

import app.account.model.AccountPresenter;
import app.storage.DelegatingRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

import presenter.OpenProductPresenter;

/**
 * Builds the open-product flow's OpenProductRouter from its requester and presenter (moved out
 * of app.accountdetail.ServiceFactory, whose default case this was).
 */
public final class OpenProductRouterFactory implements Factory<OpenProductPresenter> {
   public final Provider<DelegatingRequester> firstProvider;
   public final Provider<AccountPresenter> secondProvider;

   public OpenProductRouterFactory(Provider<DelegatingRequester> firstProvider, Provider<AccountPresenter> secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final OpenProductRouter get() {
            DelegatingRequester transactions = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter accountPresenter = (AccountPresenter) this.secondProvider.get();
            return new OpenProductRouter(transactions, accountPresenter);
   }
}
