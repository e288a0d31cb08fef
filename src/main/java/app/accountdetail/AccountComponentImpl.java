/*
 * Wires an account statement screen. The constructor wraps each dependency getter and the given
 * account presentation in providers, feeds them to a ProviderSwitch with case 0, and caches the
 * result with DoubleCheck. showAccountDetails then fills an AccountStatementFragment's fields: it
 * takes the cached feature and reads the router, transaction API and analytics store straight from
 * the DetailAccountDependencies. The constructor must run first, because sessionProvider is only
 * set there.
 */
package app.accountdetail;

import account.statement.AccountStatementFeature;
import account.statement.AccountStatementFragment;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import com.landedor.entity.account.AccountPresentation;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.Objects;
import javax.inject.Provider;

public final class AccountComponentImpl implements DetailAccountView {
   public InstanceFactory presentationDelegate;
   public Provider<AccountStatementFeature> sessionProvider;
   public AccountComponentImpl.AccountProvider accountFactory;
   public final DetailAccountDependencies component;
   public AccountComponentImpl.DataProvider dataFactory;
   public AccountComponentImpl.StatusProvider statusFactory;

   @Override
   public final void showAccountDetails(AccountStatementFragment instance) {
      // DoubleCheck builds the AccountStatementFeature on the first get and returns that same
      // object afterwards, so every fragment injected by this component shares one feature.
      AccountStatementFeature feature = this.sessionProvider.get();
      instance.viewModel = feature;
      DelegatingRequester router = this.component.getRouter();
      // A null dependency throws NullPointerException here, after viewModel is already assigned,
      // which leaves the fragment partly filled.
      Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
      instance.loadingIndicator = router;
      AccountPresenter presenter = this.component.getTransactionApi();
      Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable component method");
      instance.periodPicker = presenter;
      SessionStore session = this.component.getAnalytics2();
      Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
      instance.userSession = session;
   }

   public AccountComponentImpl(DetailAccountDependencies component, AccountPresentation presentation) {
      this.component = component;
      this.accountFactory = new AccountComponentImpl.AccountProvider(component);
      this.dataFactory = new AccountComponentImpl.DataProvider(component);
      // The presentation is wrapped so ProviderSwitch can read it as its third provider, and every
      // get returns this same object.
      dagger.internal.Factory presentationFactory = InstanceFactory.create(presentation);
      this.presentationDelegate = (InstanceFactory) presentationFactory;
      this.statusFactory = new AccountComponentImpl.StatusProvider(component);
      // caseIndex 0 picks the statement branch, which casts its providers in the order service,
      // error handler, presentation, formatter. Reordering these arguments fails with
      // ClassCastException only at the first get, not here.
      this.sessionProvider = DoubleCheck.provider(new ProviderSwitch(this.accountFactory, this.dataFactory, presentationFactory, this.statusFactory, 0));
   }

   /**
    * Reads the formatter from the dependencies on each get, with no caching. A null result throws
    * NullPointerException.
    */
   public static final class StatusProvider implements Provider {
      public final DetailAccountDependencies component;

      public StatusProvider(DetailAccountDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         ResourceProvider formatter = this.component.getFormatter2();
         Objects.requireNonNull(formatter, "Cannot return null from a non-@Nullable component method");
         return formatter;
      }
   }

   /**
    * Supplies the AccountService from getHistoryApi on each get. It is the first provider
    * ProviderSwitch reads.
    */
   public static final class AccountProvider implements Provider {
      public final DetailAccountDependencies component;

      public AccountProvider(DetailAccountDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         AccountService service = this.component.getHistoryApi();
         Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
         return service;
      }
   }

   /**
    * Supplies the ErrorHandler from getDispatchers on each get, as ProviderSwitch's second
    * provider.
    */
   public static final class DataProvider implements Provider {
      public final DetailAccountDependencies component;

      public DataProvider(DetailAccountDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         ErrorHandler handler = this.component.getDispatchers();
         Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
         return handler;
      }
   }
}
