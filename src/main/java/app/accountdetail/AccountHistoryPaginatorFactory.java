/*
 * Produces the account detail history as a paginator. get() reads the account service, the
 * component holder and the resource provider, wraps them in a setup object and passes that to
 * buildPagedList, whose result it returns unchanged.
 */
package app.accountdetail;

import app.account.ui.ComponentHolder;
import app.api.AccountService;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import app.storage.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the account detail screen's history paginator (moved out of PresenterFactory, whose
 * case 0 of createPresenter this was).
 */
public final class AccountHistoryPaginatorFactory implements Factory<Paginator<Object>> {
   public final Provider<AccountService> firstProvider;
   public final Provider<ComponentHolder> secondProvider;
   public final Provider<ResourceProvider> thirdProvider;

   public AccountHistoryPaginatorFactory(Provider<AccountService> firstProvider, Provider<ComponentHolder> secondProvider,
         Provider<ResourceProvider> thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Paginator<Object> get() {
            // The providers are read in field order, first to third, every time get() runs, and a
            // new setup object is built on every call.
            AccountService accountService = (AccountService) this.firstProvider.get();
            ComponentHolder holder = (ComponentHolder) this.secondProvider.get();
            ResourceProvider formatter = (ResourceProvider) this.thirdProvider.get();
            // The holder is passed before the service, unlike the provider order.
            HistoryPaginatorSetup historyPaginatorSetup = new HistoryPaginatorSetup(holder, accountService, formatter);
            return PagedListBuildersKt.buildPagedList(historyPaginatorSetup);
   }
}
