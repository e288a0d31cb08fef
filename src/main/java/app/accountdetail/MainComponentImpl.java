/*
 * Builds the account detail screen's object graph from DetailAccountSubDependencies and an account
 * id, and also handles the fragment's navigation. The constructor chains providers: raw dependency
 * getters feed an account history paginator and a single ComponentHolder, and both go into
 * AccountDetailFeature, while the router and presenter feed ServiceFactory's case 0. The wrapped
 * providers are cached by DoubleCheck, so each component hands out one instance of each. inject
 * copies these into a DetailAccountFragment, and the show methods read the fragment's selected
 * account and send a request through the router.
 */
package app.accountdetail;

import account.detail.AccountDetailFeature;
import account.detail.DetailAccountFragment;
import account.page.AccountPageDependencies;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import app.exchange.flow.ExchangeFlowFragment;
import app.nav.FragmentDestination;
import kotlin.Pair;
import com.landedor.entity.account.AccountPresentation;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.account.model.AccountPresenter;
import app.account.ui.AccountCallbacks;
import app.account.ui.ComponentHolder;
import app.api.AccountService;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.history.detail.HistoryDetailMapper;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import di.Component;

import java.util.Collections;
import java.util.Objects;

public final class MainComponentImpl implements AccountSelectionView {
   public Provider<AccountCallbacks> sessionStateFactory;
   public InstanceFactory<MainComponentImpl> selfDelegate;
   public Provider<Paginator<Object>> modelProvider;
   public final DetailAccountSubDependencies component;
   public Provider<ComponentHolder> sessionStateProvider;
   public MainComponentImpl.AccountProvider accountProviderHolder;
   public MainComponentImpl.SettingsProvider statusFactory;
   public MainComponentImpl.StatusProvider accountComponentFactory;
   public Provider<AccountDetailFeature> modelFactory;
   public MainComponentImpl.DataProvider accountFactory;
   public MainComponentImpl.ConfigProvider configFactory;
   public InstanceFactory<String> presenterDelegate;
   public Provider<Component> settingsProvider;

   @Override
   public final void inject(DetailAccountFragment instance) {
      // The services map holds only this component itself under AccountPageDependencies, since
      // settingsProvider wraps the self instance. Collections.singletonMap makes the map
      // unmodifiable.
      instance.setServices(Collections.singletonMap(AccountPageDependencies.class, this.settingsProvider.get()));
      AccountDetailFeature feature = this.modelFactory.get();
      instance.viewModel = feature;
      AccountCallbacks callbacks = this.sessionStateFactory.get();
      instance.navigator = callbacks;
      ResourceProvider formatter = this.component.getFormatter2();
      Objects.requireNonNull(formatter, "Cannot return null from a non-@Nullable component method");
      // Unlike viewModel and navigator, a new HistoryDetailMapper is built on every inject.
      instance.historyFactory = new HistoryDetailMapper(formatter);
   }

   @Override
   public final AccountService getAccount() {
      // Reads the dependency on every call, with no cache. A null service throws
      // NullPointerException with the message below.
      AccountService service = this.component.getHistoryApi();
      Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
      return service;
   }

   /**
    * The selected account's id, or null before the accounts are loaded.
    */
   private static String selectedAccountId(DetailAccountFragment fragment) {
      AccountPresentation account = fragment.getStore().getState().getSelectedAccount();
      return account == null ? null : account.getAccountId();
   }

   /**
    * Like selectedAccountId, this returns null when the state has no selected account, and that
    * null is passed on to the flows below.
    */
   private static String selectedCurrency(DetailAccountFragment fragment) {
      AccountPresentation account = fragment.getStore().getState().getSelectedAccount();
      return account == null ? null : account.getCurrency();
   }

   // Deposit opens the top-up flow for the selected account (the presenter's loadByQuery).
   @Override
   public final void showDeposit(DetailAccountFragment fragment) {
      // The router and presenter are read straight from the component here, not through the cached
      // providers. The id may be null if no account is selected yet.
      this.component.getRouter().dispatchRequest(this.component.getTransactionApi().loadByQuery(selectedAccountId(fragment)));
   }

   // Withdraw opens the withdrawal flow in the selected account's currency (loadQrLink).
   @Override
   public final void showWithdraw(DetailAccountFragment fragment) {
      // With no selected account, the currency passed is null.
      this.component.getRouter().dispatchRequest(this.component.getTransactionApi().loadQrLink(selectedCurrency(fragment), null, false));
   }

   @Override
   public final void showExchange(DetailAccountFragment fragment) {
      // Exchange and transfer share one flow, so both actions open the same destination.
      showTransfer(fragment);
   }

   // The exchange flow from the selected account's currency, as the merged creator's default kind
   // (MultiCallbackAdapter) builds it from a currency; the presenter has no member taking one.
   @Override
   public final void showTransfer(DetailAccountFragment fragment) {
      // The currency is read once, when the request is dispatched. The lambda captures this value,
      // so a later change of selection does not reach the fragment it builds.
      String currency = selectedCurrency(fragment);
      this.component.getRouter().dispatchRequest(new FragmentDestination(null, factory -> {
         // Each call of the lambda builds a new fragment, with the captured currency stored under
         // the key arg_currency.
         Fragment flow = new ExchangeFlowFragment();
         flow.setArguments(BundleKt.bundleOf(new Pair<>("arg_currency", currency)));
         return flow;
      }, true));
   }

   public MainComponentImpl(DetailAccountSubDependencies component, String accountId) {
      this.component = component;
      // Wraps this component so it can be provided as a Component. The DoubleCheck below returns
      // this same instance on every get.
      InstanceFactory<MainComponentImpl> selfFactory = (InstanceFactory<MainComponentImpl>) InstanceFactory.create(this);
      this.selfDelegate = selfFactory;
      this.settingsProvider = DoubleCheck.provider((Provider<Component>) (Provider<?>) selfFactory);
      this.accountFactory = new MainComponentImpl.DataProvider(component);
      this.accountProviderHolder = new MainComponentImpl.AccountProvider(component);
      // SessionStateFactory returns a new ComponentHolder on each get, so this DoubleCheck is what
      // makes the paginator and the feature share one holder per component.
      this.sessionStateProvider = DoubleCheck.provider(SessionStateFactory.Holder.instance);
      this.accountComponentFactory = new MainComponentImpl.StatusProvider(component);
      // AccountHistoryPaginatorFactory builds the account history paginator; provider order must be
      // service, holder, formatter.
      this.modelProvider = DoubleCheck.provider(new AccountHistoryPaginatorFactory(this.accountProviderHolder, this.sessionStateProvider, this.accountComponentFactory));
      InstanceFactory<String> accountIdFactory = (InstanceFactory<String>) InstanceFactory.create(accountId);
      this.presenterDelegate = accountIdFactory;
      // SessionModelFactory stores the provider references at construction, so every field passed
      // here must already be assigned above. Moving this line earlier would store a null and fail
      // with NullPointerException at the first get.
      this.modelFactory = DoubleCheck.provider(new SessionModelFactory(this.accountFactory, this.modelProvider, this.sessionStateProvider, accountIdFactory, this.accountProviderHolder));
      this.statusFactory = new MainComponentImpl.SettingsProvider(component);
      this.configFactory = new MainComponentImpl.ConfigProvider(component);
      // ServiceFactory case 0 reads the router first and the presenter second and builds
      // DetailAccountActions from them, cached once per component.
      this.sessionStateFactory = DoubleCheck.provider(new ServiceFactory(this.statusFactory, this.configFactory, 0));
   }

   /**
    * Supplies the transaction API presenter on each get, with a null check. ServiceFactory reads
    * it as its second provider.
    */
   public static final class ConfigProvider implements Provider<AccountPresenter> {
      public final DetailAccountSubDependencies component;

      public ConfigProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final AccountPresenter get() {
         AccountPresenter presenter = this.component.getTransactionApi();
         Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable component method");
         return presenter;
      }
   }

   /**
    * Supplies the router on each get. It is ServiceFactory's first provider in case 0.
    */
   public static final class SettingsProvider implements Provider<DelegatingRequester> {
      public final DetailAccountSubDependencies component;

      public SettingsProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final DelegatingRequester get() {
         DelegatingRequester router = this.component.getRouter();
         Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
         return router;
      }
   }

   /**
    * Supplies the formatter, the third provider of the history paginator factory.
    */
   public static final class StatusProvider implements Provider<ResourceProvider> {
      public final DetailAccountSubDependencies component;

      public StatusProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final ResourceProvider get() {
         ResourceProvider formatter = this.component.getFormatter2();
         Objects.requireNonNull(formatter, "Cannot return null from a non-@Nullable component method");
         return formatter;
      }
   }

   /**
    * Supplies the AccountService, used both by the paginator factory and by SessionModelFactory,
    * each of which reads it on its own get.
    */
   public static final class AccountProvider implements Provider<AccountService> {
      public final DetailAccountSubDependencies component;

      public AccountProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final AccountService get() {
         AccountService service = this.component.getHistoryApi();
         Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
         return service;
      }
   }

   /**
    * Supplies the ErrorHandler, the first provider of SessionModelFactory.
    */
   public static final class DataProvider implements Provider<ErrorHandler> {
      public final DetailAccountSubDependencies component;

      public DataProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final ErrorHandler get() {
         ErrorHandler handler = this.component.getDispatchers();
         Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
         return handler;
      }
   }
}
