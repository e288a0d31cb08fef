/*
 * Builds account-flow navigation on a ProfileHost and forwards its non-null values. A Router from
 * ProfileHost feeds a memoized Cicerone. Both the memoized DelegatingRequester and the
 * NavigatorHolder are made from that Cicerone, so they share one Cicerone object. The PaymentView
 * is memoized from that requester and the presenter from ProfileHost. inject fills a
 * CardOrderFragment and registers this component under AccountProvider.class for child screens.
 */
package app.account.navigation;

import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.CardService;
import app.cardorder3.CardOrderFragment;
import app.di2.FlowRouterFactory;
import app.dialog.ErrorHandler;
import app.payment.PaymentView;
import app.screen.contracts.ProfileHost;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;

import java.util.Collections;
import java.util.Objects;
import javax.inject.Provider;

public final class ServiceComponent implements AccountHost {
  public HttpClientProvider contextProvider;

  public Provider<Cicerone<DelegatingRequester>> clientProvider;

  public Provider<DelegatingRequester> sessionProvider;

  public ClientProvider cacheProvider;

  public Provider<PaymentView> pageProvider;

  public Provider<NavigatorHolder> listProvider;

  public final ProfileHost component;

  public ServiceComponent(ProfileHost profileHost) {
    this.component = profileHost;

    this.contextProvider = new HttpClientProvider(profileHost);
    this.clientProvider = DoubleCheck.provider(AuthProvider.create(contextProvider));
    this.sessionProvider = DoubleCheck.provider(FlowRouterFactory.create(clientProvider));

    this.cacheProvider = new ClientProvider(profileHost);
    // Needs sessionProvider and cacheProvider already assigned.
    this.pageProvider = DoubleCheck.provider(new AccountNavigatorImplFactory(sessionProvider, cacheProvider));

    this.listProvider = DoubleCheck.provider(StoreProvider.create(clientProvider));
  }

  @Override
  public final void inject(CardOrderFragment cardOrderFragment) {
    injectCardOrderFragment(cardOrderFragment);
  }

  /**
   * Each getter forwards to a ProfileHost method and throws NullPointerException with the message
   * on null. The names and return types match the AccountProvider calls made in AppComponent.
   */
  @Override
  public final ErrorHandler getNavigator() {
    return Objects.requireNonNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final SessionStore getStorage() {
    return Objects.requireNonNull(component.getSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final AccountService getRepository() {
    return Objects.requireNonNull(component.getAccountService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final CardService getPreferences() {
    return Objects.requireNonNull(component.getCardService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the same PaymentView on every call, since pageProvider is memoized; the first call
   * builds it.
   */
  @Override
  public final PaymentView getSessionFlow() {
    return pageProvider.get();
  }

  private CardOrderFragment injectCardOrderFragment(CardOrderFragment instance) {
    // navigator and the Router behind HttpClientProvider both come from ProfileHost.getStorage;
    // viewModel comes from getTransactionApi, the same source ClientProvider uses.
    instance.navigator = Objects.requireNonNull(component.getStorage(), "Cannot return null from a non-@Nullable component method");

    instance.router = sessionProvider.get();

    instance.navigatorHolder = listProvider.get();

    instance.viewModel = Objects.requireNonNull(component.getTransactionApi(), "Cannot return null from a non-@Nullable component method");

    // Single-entry map: a child that looks up AccountProvider.class receives this
    // ServiceComponent.
    instance.setServices(Collections.<Class<? extends Component>, Component>singletonMap(AccountProvider.class, this));

    return instance;
  }

  /**
   * Unlike the memoized fields, this provider and HttpClientProvider call ProfileHost on every get
   * and throw NullPointerException with the message on null.
   */
  public static final class ClientProvider implements Provider<AccountPresenter> {
    public final ProfileHost component;

    public ClientProvider(ProfileHost profileHost) {
      this.component = profileHost;
    }

    @Override
    public final AccountPresenter get() {
      AccountPresenter accountPresenter = component.getTransactionApi();
      Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
      return accountPresenter;
    }
  }

  public static final class HttpClientProvider implements Provider<Router> {
    public final ProfileHost component;

    public HttpClientProvider(ProfileHost profileHost) {
      this.component = profileHost;
    }

    @Override
    public final Router get() {
      Router apiClient = component.getStorage();
      Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
      return apiClient;
    }
  }
}
