package app.account.navigation;

import app.api.AccountService;
import app.api.CardService;
import app.zenvivel.DeclineStatusDependencies;
import app.cardorder.defaultstatus.OrderStatusDependencies;
import app.cardorder.shipping.ShippingStatusDependencies;
import app.cardorder2.WaitingStatusDependencies;
import app.cardorder3.CardOrderFeature;
import app.cardorder3.CardOrderFragment2;
import app.dialog.ErrorHandler;
import app.payment.CardOrderState;
import app.payment.PaymentView;
import app.storage.SessionStore;
import recycler.ComponentDependencies;
import f.m_2;
import ui.accepted_status.AcceptedStatusDependencies;

import java.util.Objects;

/**
 * Component for the second card-order fragment. Everything it takes from outside comes through
 * AccountProvider.
 */
public final class AppComponent implements AccountComponent {
  public ContextProvider contextProvider;

  public SettingsProvider dependencyProvider;

  public yx.a_2<CardOrderState> settingsProvider;

  public DeviceProvider deviceProvider;

  public DependencyProvider serviceProvider;

  public yx.a_2<CardOrderFeature> sessionProvider;

  public ex.c_2 cacheProvider;

  public yx.a_2<ComponentDependencies> firstListProvider;

  public yx.a_2<ComponentDependencies> secondListProvider;

  public yx.a_2<ComponentDependencies> thirdListProvider;

  public yx.a_2<ComponentDependencies> fourthListProvider;

  public yx.a_2<ComponentDependencies> fifthListProvider;

  public final AccountProvider component;

  public AppComponent(AccountProvider accountProvider) {
    this.component = accountProvider;

    // Must be set before the SwitchingProvider below, which takes it as its fourth provider. Unset
    // fields are still null at that point.
    this.settingsProvider = ex.a_2.a(DefaultProvider.InstanceHolder.INSTANCE);

    this.contextProvider = new ContextProvider(accountProvider);
    this.dependencyProvider = new SettingsProvider(accountProvider);
    this.deviceProvider = new DeviceProvider(accountProvider);
    this.serviceProvider = new DependencyProvider(accountProvider);

    // Branch 0 casts its providers as account service, card service, error handler, card order
    // state and session store. This argument order must stay in step with those casts.
    this.sessionProvider = ex.a_2.a(new SwitchingProvider(contextProvider, dependencyProvider, deviceProvider, settingsProvider, serviceProvider, 0));

    // All five status entries below are fed from this one provider built from the component
    // itself.
    this.cacheProvider = (ex.c_2) ex.c_2.a(this);

    this.firstListProvider = ex.a_2.a(cacheProvider);
    this.secondListProvider = ex.a_2.a(cacheProvider);
    this.thirdListProvider = ex.a_2.a(cacheProvider);
    this.fourthListProvider = ex.a_2.a(cacheProvider);
    this.fifthListProvider = ex.a_2.a(cacheProvider);
  }

  @Override
  public final void inject(CardOrderFragment2 cardOrder2Fragment) {
    injectCardOrder2Fragment(cardOrder2Fragment);
  }

  private CardOrderFragment2 injectCardOrder2Fragment(CardOrderFragment2 instance) {
    instance.viewModel = sessionProvider.get();

    // A null session flow fails injection here with NullPointerException, before the fragment
    // runs.
    instance.presenter = Objects.requireNonNull(component.getSessionFlow(), "Cannot return null from a non-@Nullable component method");

    m_2 mapBuilder = new m_2(5);
    mapBuilder.c(AcceptedStatusDependencies.class, firstListProvider.get());
    mapBuilder.c(DeclineStatusDependencies.class, secondListProvider.get());
    mapBuilder.c(WaitingStatusDependencies.class, thirdListProvider.get());
    mapBuilder.c(OrderStatusDependencies.class, fourthListProvider.get());
    mapBuilder.c(ShippingStatusDependencies.class, fifthListProvider.get());
    instance.componentMap = mapBuilder.a();

    return instance;
  }

  @Override
  public final CardOrderState getComponent() {
    // Reads the same provider that the card order feature receives as its order state.
    return settingsProvider.get();
  }

  /**
   * Supplies the AccountService from getRepository. A null result throws when get() is called, not
   * when the provider is built.
   */
  public static final class ContextProvider implements yx.a_2 {
    public final AccountProvider component;

    public ContextProvider(AccountProvider accountProvider) {
      this.component = accountProvider;
    }

    @Override
    public final Object get() {
      AccountService accountService = component.getRepository();
      Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
      return accountService;
    }
  }

  /**
   * Supplies the CardService from getPreferences, with the same null check.
   */
  public static final class SettingsProvider implements yx.a_2 {
    public final AccountProvider component;

    public SettingsProvider(AccountProvider accountProvider) {
      this.component = accountProvider;
    }

    @Override
    public final Object get() {
      CardService cardService = component.getPreferences();
      Objects.requireNonNull(cardService, "Cannot return null from a non-@Nullable component method");
      return cardService;
    }
  }

  /**
   * Supplies the ErrorHandler from getNavigator, with the same null check.
   */
  public static final class DeviceProvider implements yx.a_2 {
    public final AccountProvider component;

    public DeviceProvider(AccountProvider accountProvider) {
      this.component = accountProvider;
    }

    @Override
    public final Object get() {
      ErrorHandler errorHandler = component.getNavigator();
      Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
      return errorHandler;
    }
  }

  /**
   * Supplies the SessionStore from getStorage, with the same null check.
   */
  public static final class DependencyProvider implements yx.a_2 {
    public final AccountProvider component;

    public DependencyProvider(AccountProvider accountProvider) {
      this.component = accountProvider;
    }

    @Override
    public final Object get() {
      SessionStore sessionStore = component.getStorage();
      Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
      return sessionStore;
    }
  }
}
