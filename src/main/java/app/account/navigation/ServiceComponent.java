package app.account.navigation;

import account.page.PaymentViewProvider;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.CardService;
import app.cardorder3.CardOrderFragment;
import app.di6.ProviderFactory;
import app.dialog.ErrorHandler;
import app.payment.PaymentView;
import app.screen.contracts.ProfileHost;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import defaults.AuthProvider;
import defaults.StoreProvider;

import java.util.Collections;
import java.util.Objects;

/**
 * Component for the first card-order fragment. It is also the AccountProvider handed to child
 * screens, and it forwards their lookups to ProfileHost.
 */
public final class ServiceComponent implements AccountHost {
  public HttpClientProvider contextProvider;

  public yx.a_2<j7.d_2<DelegatingRequester>> clientProvider;

  public yx.a_2<DelegatingRequester> sessionProvider;

  public ClientProvider cacheProvider;

  public yx.a_2<PaymentView> pageProvider;

  public yx.a_2<j7.i_2> listProvider;

  public final ProfileHost component;

  public ServiceComponent(ProfileHost profileHost) {
    this.component = profileHost;

    this.contextProvider = new HttpClientProvider(profileHost);
    // clientProvider feeds both sessionProvider and listProvider, so it must be assigned before
    // either of them.
    this.clientProvider = ex.a_2.a(AuthProvider.of(contextProvider));
    this.sessionProvider = ex.a_2.a(ProviderFactory.create(clientProvider));

    this.cacheProvider = new ClientProvider(profileHost);
    // Needs sessionProvider and cacheProvider already assigned. The trailing 2 is passed as given.
    this.pageProvider = ex.a_2.a(new PaymentViewProvider(sessionProvider, cacheProvider, 2));

    this.listProvider = ex.a_2.a(StoreProvider.of(clientProvider));
  }

  @Override
  public final void inject(CardOrderFragment cardOrderFragment) {
    injectCardOrderFragment(cardOrderFragment);
  }

  @Override
  public final ErrorHandler getNavigator() {
    // The getters below pass ProfileHost values through and reject null with NullPointerException.
    return Objects.requireNonNull(component.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final SessionStore getStorage() {
    return Objects.requireNonNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final AccountService getRepository() {
    return Objects.requireNonNull(component.getAccountService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final CardService getPreferences() {
    return Objects.requireNonNull(component.getCardService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final PaymentView getSessionFlow() {
    // Unlike the other getters, this one does no null check of its own.
    return pageProvider.get();
  }

  private CardOrderFragment injectCardOrderFragment(CardOrderFragment instance) {
    // Any null from ProfileHost fails injection at this point.
    instance.apiClient = Objects.requireNonNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");

    instance.delegatingRequester = sessionProvider.get();

    instance.resourceProvider = listProvider.get();

    instance.accountPresenter = Objects.requireNonNull(component.getAccountPresenter(), "Cannot return null from a non-@Nullable component method");

    // Child screens find AccountProvider in this immutable single-entry map and receive this
    // component.
    instance.componentMap = Collections.singletonMap(AccountProvider.class, this);

    return instance;
  }

  /**
   * Supplies the AccountPresenter from ProfileHost, rejecting null.
   */
  public static final class ClientProvider implements yx.a_2 {
    public final ProfileHost component;

    public ClientProvider(ProfileHost profileHost) {
      this.component = profileHost;
    }

    @Override
    public final Object get() {
      AccountPresenter accountPresenter = component.getAccountPresenter();
      Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
      return accountPresenter;
    }
  }

  /**
   * Supplies the api client from ProfileHost, rejecting null.
   */
  public static final class HttpClientProvider implements yx.a_2 {
    public final ProfileHost component;

    public HttpClientProvider(ProfileHost profileHost) {
      this.component = profileHost;
    }

    @Override
    public final Object get() {
      j7.m_2 apiClient = component.getApiClient();
      Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
      return apiClient;
    }
  }
}
