package app.accountdetail;

import account.detail.AccountDetailFeature;
import account.detail.DetailAccountFragment;
import account.page.AccountPageKey;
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

/**
 * Wires the account detail screen for one accountId, taken once at construction.
 */
public final class MainComponentImpl implements AccountSelectionView {
   public yx.a_2<AccountCallbacks> sessionStateFactory;
   public ex.c_2 selfDelegate;
   public yx.a_2<Paginator<Object>> modelProvider;
   public final DetailAccountSubDependencies component;
   public yx.a_2<ComponentHolder> sessionStateProvider;
   public MainComponentImpl.AccountProvider accountProviderHolder;
   public MainComponentImpl.SettingsProvider statusFactory;
   public MainComponentImpl.StatusProvider accountComponentFactory;
   public yx.a_2<AccountDetailFeature> modelFactory;
   public MainComponentImpl.DataProvider accountFactory;
   public MainComponentImpl.ConfigProvider configFactory;
   public ex.c_2 presenterDelegate;
   public yx.a_2<Component> settingsProvider;

   @Override
   public final void inject(DetailAccountFragment instance) {
      // The map holds exactly one entry, keyed by AccountPageKey, whose value comes from
      // selfFactory, which wraps this component. Collections.singletonMap is immutable.
      instance.components = Collections.singletonMap(AccountPageKey.class, this.settingsProvider.get());
      AccountDetailFeature feature = this.modelFactory.get();
      instance.viewModel = feature;
      AccountCallbacks callbacks = this.sessionStateFactory.get();
      instance.navigator = callbacks;
      ResourceProvider formatter = this.component.getFormatter2();
      Objects.requireNonNull(formatter, "Cannot return null from a non-@Nullable component method");
      // A new HistoryDetailMapper is created on each inject call rather than taken from a
      // provider.
      instance.historyFactory = new HistoryDetailMapper(formatter);
   }

   @Override
   public final AccountService getAccount() {
      AccountService service = this.component.getHistoryApi();
      Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
      return service;
   }

   public MainComponentImpl(DetailAccountSubDependencies component, String accountId) {
      this.component = component;
      // This component hands itself out here while later fields are still null, so inject must
      // only run after the constructor completes.
      ex.b_2 selfFactory = ex.c_2.a(this);
      this.selfDelegate = (ex.c_2) selfFactory;
      this.settingsProvider = ex.a_2.a(selfFactory);
      this.accountFactory = new MainComponentImpl.DataProvider(component);
      this.accountProviderHolder = new MainComponentImpl.AccountProvider(component);
      // sessionStateProvider feeds both modelProvider and modelFactory, so both take their holder
      // from the same provider.
      this.sessionStateProvider = ex.a_2.a(SessionStateFactory.Holder.instance);
      this.accountComponentFactory = new MainComponentImpl.StatusProvider(component);
      // Index 0 makes PresenterFactory build the account history paginator; provider order must be
      // service, holder, formatter.
      this.modelProvider = ex.a_2.a(new PresenterFactory(this.accountProviderHolder, this.sessionStateProvider, this.accountComponentFactory, 0));
      ex.b_2 accountIdFactory = ex.c_2.a(accountId);
      this.presenterDelegate = (ex.c_2) accountIdFactory;
      // Order must match SessionModelFactory's constructor: error handler, paginator, holder,
      // account id, service.
      this.modelFactory = ex.a_2.a(new SessionModelFactory(this.accountFactory, this.modelProvider, this.sessionStateProvider, accountIdFactory, this.accountProviderHolder));
      this.statusFactory = new MainComponentImpl.SettingsProvider(component);
      this.configFactory = new MainComponentImpl.ConfigProvider(component);
      // ServiceFactory case 0 expects router first and presenter second, producing
      // DetailAccountActions.
      this.sessionStateFactory = ex.a_2.a(new ServiceFactory(this.statusFactory, this.configFactory, 0));
   }

   /**
    * Each nested provider rereads its dependency from the component on every get() and throws
    * NullPointerException if it is null.
    */
   public static final class ConfigProvider implements yx.a_2 {
      public final DetailAccountSubDependencies component;

      public ConfigProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         AccountPresenter presenter = this.component.getTransactionApi();
         Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable component method");
         return presenter;
      }
   }

   /**
    * Despite the name, this supplies the router from getRouter().
    */
   public static final class SettingsProvider implements yx.a_2 {
      public final DetailAccountSubDependencies component;

      public SettingsProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         DelegatingRequester router = this.component.getRouter();
         Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
         return router;
      }
   }

   /**
    * Despite the name, this supplies the formatter.
    */
   public static final class StatusProvider implements yx.a_2 {
      public final DetailAccountSubDependencies component;

      public StatusProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         ResourceProvider formatter = this.component.getFormatter2();
         Objects.requireNonNull(formatter, "Cannot return null from a non-@Nullable component method");
         return formatter;
      }
   }

   public static final class AccountProvider implements yx.a_2 {
      public final DetailAccountSubDependencies component;

      public AccountProvider(DetailAccountSubDependencies component) {
         this.component = component;
      }

      @Override
      public final Object get() {
         AccountService service = this.component.getHistoryApi();
         Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
         return service;
      }
   }

   public static final class DataProvider implements yx.a_2 {
      public final DetailAccountSubDependencies component;

      public DataProvider(DetailAccountSubDependencies component) {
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
