/*
 * Wires the card detail screen from a SyncHost. The constructor builds provider chains, inject
 * fills a CardDetailFragment's fields, and the remaining methods forward host services with a null
 * check. The host's Router feeds AuthProvider, and that memoized Cicerone provider is read by both
 * the DelegatingRequester and the NavigatorHolder providers. CardDetailPresenterFactory combines
 * the host's AccountPresenter with the cached requester into one cached CardsView. Seven Component
 * map entries resolve to this component itself.
 */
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
import app.di2.FlowRouterFactory;
import app.screen.contracts.SyncHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import card.detail.transactions.TransactionsScreenDependencies;
import card.replenishment.CardReplenishmentDependencies;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.MapBuilder;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import java.util.Objects;

public final class AppComponent implements CardDetailComponent {

    public final SyncHost _SyncHost;

    public CacheProvider cacheProvider;

    public ConfigProvider configProvider;

    public Provider<Cicerone<DelegatingRequester>> optionalRequesterProvider;

    public Provider<DelegatingRequester> requesterProvider;

    public Provider<CardsView> cardsViewProvider;

    public Provider<NavigatorHolder> storeProvider;

    public InstanceFactory componentFactory;

    public Provider<Component> transactionsDependenciesProvider;
    public Provider<Component> replenishmentDependenciesProvider;
    public Provider<Component> accountPageDependenciesProvider;
    public Provider<Component> cardSettingsDependenciesProvider;
    public Provider<Component> cyriLorDependenciesProvider;
    public Provider<Component> cardLimitsSettingsDependenciesProvider;
    public Provider<Component> cardLimitDependenciesProvider;

public AppComponent(SyncHost syncHost)
{
  _SyncHost = syncHost;
  // cacheProvider and configProvider hold no state and only read the host, so they need no
  // DoubleCheck. They must be created before the providers below that take them.
  cacheProvider = new CacheProvider(syncHost);
  configProvider = new ConfigProvider(syncHost);
  // The Cicerone is built at most once from the host's Router; requesterProvider and storeProvider
  // both read this same cached provider.
  optionalRequesterProvider = DoubleCheck.provider(AuthProvider.create(configProvider));
  requesterProvider = DoubleCheck.provider(FlowRouterFactory.create(optionalRequesterProvider));
  // CardDetailPresenterFactory expects the AccountPresenter provider first and the DelegatingRequester
  // provider second. Both are raw Providers, so a swap still compiles but breaks the casts in
  // CardDetailPresenterFactory.get.
  cardsViewProvider = DoubleCheck.provider(new CardDetailPresenterFactory(cacheProvider, requesterProvider));
  // Reads the same cached Cicerone provider as requesterProvider, so it must come after
  // optionalRequesterProvider is assigned.
  storeProvider = DoubleCheck.provider(StoreProvider.create(optionalRequesterProvider));
  // componentFactory always returns this component, so each of the seven DoubleCheck wrappers
  // below yields this same object.
  componentFactory = (InstanceFactory) InstanceFactory.create(this);
  transactionsDependenciesProvider = DoubleCheck.provider(componentFactory);
  replenishmentDependenciesProvider = DoubleCheck.provider(componentFactory);
  accountPageDependenciesProvider = DoubleCheck.provider(componentFactory);
  cardSettingsDependenciesProvider = DoubleCheck.provider(componentFactory);
  cyriLorDependenciesProvider = DoubleCheck.provider(componentFactory);
  cardLimitsSettingsDependenciesProvider = DoubleCheck.provider(componentFactory);
  cardLimitDependenciesProvider = DoubleCheck.provider(componentFactory);
}

@Override
public final AccountService getAccount()
{
  // Calls the same host method as getAccountRepository, so both return whatever getAccountService
  // gives, after the null check.
  AccountService accountService = _SyncHost.getAccountService();
  Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
  return accountService;
}

@Override
public final void inject(CardDetailFragment cardDetailFragment)
{
  // Fields are filled in order: navigator, router, navigatorHolder, viewModel, services. A null
  // from the host throws mid-way and leaves the earlier fields already set.
  Router apiClient = _SyncHost.getStorage();
  Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
  cardDetailFragment.navigator = apiClient;
  cardDetailFragment.router = requesterProvider.get();
  cardDetailFragment.navigatorHolder = storeProvider.get();
  AccountPresenter accountPresenter = _SyncHost.getTransactionApi();
  Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
  cardDetailFragment.viewModel = accountPresenter;
  // Sized for the seven puts below. Every value is this component, so each dependencies key
  // resolves to the same object.
  MapBuilder<Class<? extends Component>, Component> builder = MapBuilder.newMapBuilder(7);
  builder.put(TransactionsScreenDependencies.class, (Component)transactionsDependenciesProvider.get());
  builder.put(CardReplenishmentDependencies.class, (Component)replenishmentDependenciesProvider.get());
  builder.put(AccountPageDependencies.class, (Component)accountPageDependenciesProvider.get());
  builder.put(CardSettingsDependencies.class, (Component)cardSettingsDependenciesProvider.get());
  builder.put(CyriLorDependencies.class, (Component)cyriLorDependenciesProvider.get());
  builder.put(CardLimitsSettingsDependencies.class, (Component)cardLimitsSettingsDependenciesProvider.get());
  builder.put(CardLimitDependencies.class, (Component)cardLimitDependenciesProvider.get());
  cardDetailFragment.services = builder.build();
}

@Override
public final ErrorHandler getTransactionsSource()
{
  // Forwards the host's repository as the ErrorHandler and throws NullPointerException if it is
  // null.
  ErrorHandler errorHandler = _SyncHost.getRepository();
  Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
  return errorHandler;
}

/**
 * The names of these getters differ from what they return: getCardFormatter returns the
 * SessionStore, getDateFormatter the ResourceProvider, getCurrencyFormatter the CardService and
 * getAmountFormatter the StoryApi. Each throws NullPointerException if the host returns null.
 */
@Override
public final SessionStore getCardFormatter()
{
  SessionStore sessionStore = _SyncHost.getSession();
  Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
  return sessionStore;
}

@Override
public final ResourceProvider getDateFormatter()
{
  ResourceProvider resourceProvider = _SyncHost.getResourceProvider();
  Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
  return resourceProvider;
}

@Override
public final AccountService getAccountRepository()
{
  AccountService accountService = _SyncHost.getAccountService();
  Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
  return accountService;
}

@Override
public final CardService getCurrencyFormatter()
{
  CardService cardService = _SyncHost.getCardService();
  Objects.requireNonNull(cardService, "Cannot return null from a non-@Nullable component method");
  return cardService;
}

@Override
public final StoryApi getAmountFormatter()
{
  StoryApi storyApi = _SyncHost.getStoryApi();
  Objects.requireNonNull(storyApi, "Cannot return null from a non-@Nullable component method");
  return storyApi;
}

@Override
public final CardsView getNavigator()
{
  // getNavigator and getAnalytics both read cardsViewProvider.
  return cardsViewProvider.get();
}

@Override
public final CardsView getAnalytics()
{
  // DoubleCheck makes the first call to either getNavigator or getAnalytics build the CardsView,
  // and later calls return that instance.
  return cardsViewProvider.get();
}

/**
 * Reads accountPresenter from the host on every get and holds no value of its own. It is the first
 * provider for CardDetailPresenterFactory.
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
        // getTransactionApi is the same host method inject reads for the fragment's viewModel.
        AccountPresenter accountPresenter = component.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        return accountPresenter;
    }
}


/**
 * Reads the host's Router on each get. The DoubleCheck around AuthProvider in the constructor
 * caches what is built from it.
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
        Router apiClient = component.getStorage();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        return apiClient;
    }
}

}
