/*
 * Wires a card-order screen from an AccountProvider. The constructor turns four AccountProvider
 * getters into providers and passes them, with a memoized CardOrderState, to a SwitchingProvider
 * whose result is also memoized. It also wraps this component itself in five more memoized
 * providers. inject then gives the fragment the single CardOrderFeature, the presenter from
 * getSessionFlow, and a map keyed by five dependency classes.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import di.Component;
import ui.accepted_status.AcceptedStatusDependencies;

import java.util.Objects;
import javax.inject.Provider;

public final class AppComponent implements AccountComponent {
  public ContextProvider contextProvider;

  public SettingsProvider dependencyProvider;

  /**
   * Memoized by DoubleCheck, so getComponent and the CardOrderFeature built in SwitchingProvider
   * share one CardOrderState per component.
   */
  public Provider<CardOrderState> settingsProvider;

  public DeviceProvider deviceProvider;

  public DependencyProvider serviceProvider;

  /**
   * The first get builds the CardOrderFeature through SwitchingProvider case 0, and later gets
   * return that same object.
   */
  public Provider<CardOrderFeature> sessionProvider;

  public InstanceFactory<AccountComponent> cacheProvider;

  public Provider<AccountComponent> firstListProvider;

  public Provider<AccountComponent> secondListProvider;

  public Provider<AccountComponent> thirdListProvider;

  public Provider<AccountComponent> fourthListProvider;

  public Provider<AccountComponent> fifthListProvider;

  public final AccountProvider component;

  public AppComponent(AccountProvider accountProvider) {
    this.component = accountProvider;

    // Assigned first because the SwitchingProvider below receives this field's current value;
    // building it earlier would pass null as its fourth provider.
    this.settingsProvider = DoubleCheck.provider(DefaultProvider.InstanceHolder.INSTANCE);

    this.contextProvider = new ContextProvider(accountProvider);
    this.dependencyProvider = new SettingsProvider(accountProvider);
    this.deviceProvider = new DeviceProvider(accountProvider);
    this.serviceProvider = new DependencyProvider(accountProvider);

    // Argument order must match the casts in case 0: AccountService, CardService, ErrorHandler,
    // CardOrderState, SessionStore. A swap fails with ClassCastException on the first get, not
    // here.
    this.sessionProvider = DoubleCheck.provider(new SwitchingProvider(contextProvider, dependencyProvider, deviceProvider, settingsProvider, serviceProvider, 0));

    // this is wrapped before the constructor finishes; no get runs during construction, so nothing
    // half-built is read.
    this.cacheProvider = (InstanceFactory<AccountComponent>) InstanceFactory.<AccountComponent>create(this);

    // All five providers return this same AppComponent, so every value put in the services map
    // during inject is this component.
    this.firstListProvider = DoubleCheck.provider(cacheProvider);
    this.secondListProvider = DoubleCheck.provider(cacheProvider);
    this.thirdListProvider = DoubleCheck.provider(cacheProvider);
    this.fourthListProvider = DoubleCheck.provider(cacheProvider);
    this.fifthListProvider = DoubleCheck.provider(cacheProvider);
  }

  @Override
  public final void inject(CardOrderFragment2 cardOrder2Fragment) {
    injectCardOrder2Fragment(cardOrder2Fragment);
  }

  private CardOrderFragment2 injectCardOrder2Fragment(CardOrderFragment2 instance) {
    // The first injection builds the CardOrderFeature here and reads all four AccountProvider
    // values at that moment; a later injection reuses it.
    instance.setStore(sessionProvider.get());

    // Throws NullPointerException with this message when no presenter is returned, before the
    // services map is set.
    instance.setPresenter(Objects.requireNonNull(component.getSessionFlow(), "Cannot return null from a non-@Nullable component method"));

    MapBuilder<Class<? extends Component>, Component> mapBuilder = MapBuilder.newMapBuilder(5);
    mapBuilder.put(AcceptedStatusDependencies.class, firstListProvider.get());
    mapBuilder.put(DeclineStatusDependencies.class, secondListProvider.get());
    mapBuilder.put(WaitingStatusDependencies.class, thirdListProvider.get());
    mapBuilder.put(OrderStatusDependencies.class, fourthListProvider.get());
    mapBuilder.put(ShippingStatusDependencies.class, fifthListProvider.get());
    instance.setServices(mapBuilder.build());

    return instance;
  }

  @Override
  public final CardOrderState getComponent() {
    return settingsProvider.get();
  }

  /**
   * Calls AccountProvider.getRepository on every get, with no caching, and throws
   * NullPointerException with the message on null. The other three nested providers do the same
   * for getPreferences, getNavigator and getStorage.
   */
  public static final class ContextProvider implements Provider {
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

  public static final class SettingsProvider implements Provider {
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

  public static final class DeviceProvider implements Provider {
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

  public static final class DependencyProvider implements Provider {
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
