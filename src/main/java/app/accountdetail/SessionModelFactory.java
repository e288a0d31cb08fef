package app.accountdetail;

import account.detail.AccountDetailFeature;
import app.account.ui.ComponentHolder;
import app.api.AccountService;
import app.base.Paginator;
import app.dialog.ErrorHandler;

/**
 * dataProvider yields the error handler, configProvider the paginator and nameProvider the account
 * id.
 */
public final class SessionModelFactory implements ex.b_2 {
   public final yx.a_2<ErrorHandler> dataProvider;
   public final yx.a_2<ComponentHolder> sessionProvider;
   public final yx.a_2<String> nameProvider;
   public final yx.a_2<AccountService> accountProvider;
   public final yx.a_2<Paginator<Object>> configProvider;

   public SessionModelFactory(yx.a_2<ErrorHandler> dataProvider, yx.a_2<Paginator<Object>> configProvider, yx.a_2<ComponentHolder> sessionProvider, yx.a_2<String> nameProvider, yx.a_2<AccountService> accountProvider) {
      this.dataProvider = dataProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
      this.nameProvider = nameProvider;
      this.accountProvider = accountProvider;
   }

   @Override
   public final Object get() {
      ErrorHandler errorHandler = this.dataProvider.get();
      Paginator<Object> paginator = this.configProvider.get();
      ComponentHolder sessionStore = this.sessionProvider.get();
      String accountId = this.nameProvider.get();
      AccountService accountService = this.accountProvider.get();
      // All five providers are read on every get(), and the account id goes first to the
      // constructor.
      return new AccountDetailFeature(accountId, errorHandler, paginator, sessionStore, accountService);
   }
}
