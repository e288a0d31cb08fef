package app.wiring;

import account.page.AccountPageDependencies;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.CardService;
import app.api.StoryApi;
import app.cardlimit.CardLimitDependencies;
import app.di5.CardLimitsSettingsDependencies;
import app.cyrilor.CyriLorDependencies;
import app.cards.ui.CardsView;
import app.settings4.CardSettingsDependencies;
import app.dialog.ErrorHandler;
import app.di6.ProviderFactory;
import app.screen.contracts.SyncHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import card.detail.transactions.TransactionsScreenDependencies;
import card.replenishment.CardReplenishmentDependencies;
import core.ApiClient;
import core.Optional;
import core.Store2;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import ex.DoubleCheck;
import ex.InstanceFactory;
import yx.Provider;

import java.util.Objects;

/**
 * Component for the card detail screen. Every value taken from the host passes through
 * Objects.requireNonNull. A host that returns null throws NullPointerException at the call that
 * asks for it, not later inside the fragment.
 */
public final class AppComponent implements CardDetailComponent {

    public final SyncHost _SyncHost;

    public CacheProvider cacheProvider;

    public ConfigProvider configProvider;

    public Provider<Optional<DelegatingRequester>> optionalRequesterProvider;

    public Provider<DelegatingRequester> requesterProvider;

    public Provider<CardsView> cardsViewProvider;

    public Provider<Store2> storeProvider;

    public InstanceFactory componentFactory;

    public Provider<Component> transactionsDependenciesProvider;
    public Provider<Component> replenishmentDependenciesProvider;
    public Provider<Component> accountPageDependenciesProvider;
    public Provider<Component> cardSettingsDependenciesProvider;
    public Provider<Component> cyriLorDependenciesProvider;
    public Provider<Component> cardLimitsSettingsDependenciesProvider;
    public Provider<Component> cardLimitDependenciesProvider;

/**
 * Assignment order matters here. Each provider is passed to the ones below it, and a field used
 * before it is assigned would pass null.
 */
public AppComponent(SyncHost syncHost)
{
  _SyncHost = syncHost;
  cacheProvider = new CacheProvider(syncHost);
  configProvider = new ConfigProvider(syncHost);
  // Needs configProvider set first. requesterProvider and storeProvider both take this provider,
  // so it must come before them.
  optionalRequesterProvider = DoubleCheck.a(AuthProvider.create(configProvider));
  requesterProvider = DoubleCheck.a(ProviderFactory.create(optionalRequesterProvider));
  // ModuleFactory kind 0 expects the AccountPresenter provider first and the DelegatingRequester
  // provider second. Both are raw Providers, so a swap still compiles but breaks the casts in
  // ModuleFactory.get.
  cardsViewProvider = DoubleCheck.a(new ModuleFactory(cacheProvider, requesterProvider, 0));
  storeProvider = DoubleCheck.a(StoreProvider.create(optionalRequesterProvider));
  // Must be set before the seven providers below, which all wrap this same factory.
  componentFactory = (InstanceFactory) InstanceFactory.a(this);
  transactionsDependenciesProvider = DoubleCheck.a(componentFactory);
  replenishmentDependenciesProvider = DoubleCheck.a(componentFactory);
  accountPageDependenciesProvider = DoubleCheck.a(componentFactory);
  cardSettingsDependenciesProvider = DoubleCheck.a(componentFactory);
  cyriLorDependenciesProvider = DoubleCheck.a(componentFactory);
  cardLimitsSettingsDependenciesProvider = DoubleCheck.a(componentFactory);
  cardLimitDependenciesProvider = DoubleCheck.a(componentFactory);
}

/**
 * Reads the same host method as accountService(), so both interface methods return the same host
 * value.
 */
@Override
public final AccountService getAccountService()
{
  AccountService accountService = _SyncHost.accountService();
  Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
  return accountService;
}

@Override
public final void inject(CardDetailFragment cardDetailFragment)
{
  ApiClient apiClient = _SyncHost.apiClient();
  Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
  cardDetailFragment.apiClient = apiClient;
  cardDetailFragment.requester = requesterProvider.get();
  cardDetailFragment.store = storeProvider.get();
  AccountPresenter accountPresenter = _SyncHost.accountPresenter();
  Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
  cardDetailFragment.accountPresenter = accountPresenter;
  // The argument 7 equals the number of entries added below.
  f.m_2 builder = new f.m_2(7);
  // Each interface class is the key for the Component from its own provider. All seven providers
  // wrap the same componentFactory.
  builder.c(TransactionsScreenDependencies.class, (Component)transactionsDependenciesProvider.get());
  builder.c(CardReplenishmentDependencies.class, (Component)replenishmentDependenciesProvider.get());
  builder.c(AccountPageDependencies.class, (Component)accountPageDependenciesProvider.get());
  builder.c(CardSettingsDependencies.class, (Component)cardSettingsDependenciesProvider.get());
  builder.c(CyriLorDependencies.class, (Component)cyriLorDependenciesProvider.get());
  builder.c(CardLimitsSettingsDependencies.class, (Component)cardLimitsSettingsDependenciesProvider.get());
  builder.c(CardLimitDependencies.class, (Component)cardLimitDependenciesProvider.get());
  cardDetailFragment.componentDependencies = builder.a();
}

@Override
public final ErrorHandler getFeatureApi()
{
  ErrorHandler errorHandler = _SyncHost.errorHandler();
  Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
  return errorHandler;
}

@Override
public final SessionStore sessionStore()
{
  SessionStore sessionStore = _SyncHost.sessionStore();
  Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
  return sessionStore;
}

@Override
public final ResourceProvider getStorage()
{
  ResourceProvider resourceProvider = _SyncHost.getStorage();
  Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
  return resourceProvider;
}

@Override
public final AccountService accountService()
{
  AccountService accountService = _SyncHost.accountService();
  Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
  return accountService;
}

@Override
public final CardService cardService()
{
  CardService cardService = _SyncHost.cardService();
  Objects.requireNonNull(cardService, "Cannot return null from a non-@Nullable component method");
  return cardService;
}

@Override
public final StoryApi storyApi()
{
  StoryApi storyApi = _SyncHost.storyApi();
  Objects.requireNonNull(storyApi, "Cannot return null from a non-@Nullable component method");
  return storyApi;
}

@Override
public final CardsView getCardsView()
{
  // getCardsView and cardsView both read cardsViewProvider.
  return cardsViewProvider.get();
}

@Override
public final CardsView cardsView()
{
  return cardsViewProvider.get();
}

/**
 * Reads accountPresenter from the host on every get and holds no value of its own. It is the first
 * provider for ModuleFactory kind 0.
 */
public static final class CacheProvider
  implements Provider
{

    public final SyncHost component;

    public CacheProvider(SyncHost syncHost)
    {
        component = syncHost;
    }

    @Override
    public final Object get()
    {
        AccountPresenter accountPresenter = component.accountPresenter();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        return accountPresenter;
    }
}


/**
 * Supplies the host's ApiClient on every get. The constructor passes it to AuthProvider.create.
 */
public static final class ConfigProvider
  implements Provider
{

    public final SyncHost component;

    public ConfigProvider(SyncHost syncHost)
    {
        component = syncHost;
    }

    @Override
    public final Object get()
    {
        ApiClient apiClient = component.apiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        return apiClient;
    }
}

}
