/*
 * Builds a new AccountDetailFeature on each get by reading five providers in turn. It passes the
 * account id, error handler, paginator, holder and service to the feature's constructor in that
 * order. Any caching comes from the caller wrapping this factory.
 */
package app.accountdetail;

import account.detail.AccountDetailFeature;
import app.account.ui.ComponentHolder;
import app.api.AccountService;
import app.base.Paginator;
import app.dialog.ErrorHandler;

public final class SessionModelFactory implements dagger.internal.Factory<AccountDetailFeature> {
   public final javax.inject.Provider<ErrorHandler> dataProvider;
   public final javax.inject.Provider<ComponentHolder> sessionProvider;
   public final javax.inject.Provider<String> nameProvider;
   public final javax.inject.Provider<AccountService> accountProvider;
   public final javax.inject.Provider<Paginator<Object>> configProvider;

   /**
    * The parameter order is error handler, paginator, holder, id, service, which differs from the
    * field order. MainComponentImpl passes its providers to match this list.
    */
   public SessionModelFactory(javax.inject.Provider<ErrorHandler> dataProvider, javax.inject.Provider<Paginator<Object>> configProvider, javax.inject.Provider<ComponentHolder> sessionProvider, javax.inject.Provider<String> nameProvider, javax.inject.Provider<AccountService> accountProvider) {
      this.dataProvider = dataProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
      this.nameProvider = nameProvider;
      this.accountProvider = accountProvider;
   }

   @Override
   public final AccountDetailFeature get() {
      // Every provider is read on every get, and a provider that throws stops the build before the
      // feature is made.
      ErrorHandler errorHandler = this.dataProvider.get();
      Paginator<Object> paginator = this.configProvider.get();
      ComponentHolder sessionStore = this.sessionProvider.get();
      String accountId = this.nameProvider.get();
      AccountService accountService = this.accountProvider.get();
      return new AccountDetailFeature(accountId, errorHandler, paginator, sessionStore, accountService);
   }
}
