/*
 * Injects an ExchangeFragment with its store and router when onExchangeClicked is called, taking
 * every object from the ExchangeComponent passed in. The constructor wraps four component getters
 * in small providers and wraps the token in an InstanceFactory. It then feeds all five into
 * ExchangeFeatureFactory behind DoubleCheck, so the ExchangeFeature is built at the first
 * injection and the same instance goes to every fragment injected through this object. The inner
 * providers keep no state: each get() asks the component again and throws NullPointerException if
 * it returns null.
 */
package app.di3;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.history.view.HistoryDetailView;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import app.ui.exchange.ExchangeFeature;
import app.ui.exchange.ExchangeFeatureFactory;
import app.ui.exchange.ExchangeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import java.util.Objects;

public final class ComponentInjectorImpl implements ExchangeClickListener {
    /**
     * The component that every inner provider reads from, and the only field that is final.
     */
    public final ExchangeComponent dependencies;
    public BalanceProvider balanceProvider;
    public ReceiptProvider receiptProvider;
    public AccountProvider accountProvider;
    public SessionProvider sessionProvider;
    public InstanceFactory tokenHolder;
    /**
     * Memoized by DoubleCheck: the first get() builds the feature and later calls return that same
     * object, so fragments injected through one instance share one ExchangeFeature.
     */
    public Provider<ExchangeFeature> ioResultProvider;

    public ComponentInjectorImpl(final ExchangeComponent dependencies,
                                 final String token) {
        this.dependencies = dependencies;
        this.balanceProvider = new BalanceProvider(dependencies);
        this.receiptProvider = new ReceiptProvider(dependencies);
        this.accountProvider = new AccountProvider(dependencies);
        this.sessionProvider = new SessionProvider(dependencies);
        // createNullable accepts a null token, where InstanceFactory.create would throw, so a
        // missing token reaches the feature factory as a provider that returns null.
        this.tokenHolder = (InstanceFactory) InstanceFactory.createNullable(token);
        BalanceProvider balanceProvider = this.balanceProvider;
        ReceiptProvider receiptProvider = this.receiptProvider;
        AccountProvider accountProvider = this.accountProvider;
        SessionProvider sessionProvider = this.sessionProvider;
        InstanceFactory tokenHolder = this.tokenHolder;
        // The argument order must match ExchangeFeatureFactory: ErrorHandler, AccountService,
        // SystemChanges, SessionStore, then the token. Any other order fails with
        // ClassCastException on get().
        this.ioResultProvider = DoubleCheck.provider(new ExchangeFeatureFactory(balanceProvider, receiptProvider, accountProvider, sessionProvider, tokenHolder));
    }

    @Override
    public final void onExchangeClicked(ExchangeFragment fragment) {
        // Throws NullPointerException if the component has no SessionStore, before anything is set
        // on the fragment.
        Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");

        Objects.requireNonNull(fragment);
        Provider<ExchangeFeature> provider = this.ioResultProvider;
        // The first call builds the ExchangeFeature, which may pull values through the four inner
        // providers; later calls hand back the cached feature.
        fragment.setStore(provider.get());
        // A null SystemChanges throws here, after the store has already been set on the fragment.
        Objects.requireNonNull(this.dependencies.getStore(), "Cannot return null from a non-@Nullable component method");

        HistoryDetailView historyDetailView = this.dependencies.getController();
        Objects.requireNonNull(historyDetailView, "Cannot return null from a non-@Nullable component method");
        // The router is read from the component on every call, so unlike the store it is not
        // cached by this object.
        fragment.setRouter(historyDetailView);
    }

    /**
     * Supplies the SystemChanges returned by getStore(), read again on each get().
     */
    public static final class AccountProvider implements Provider {
        public final ExchangeComponent dependencies;

        public AccountProvider(final ExchangeComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            SystemChanges systemChanges = this.dependencies.getStore();
            Objects.requireNonNull(systemChanges, "Cannot return null from a non-@Nullable component method");
            return systemChanges;
        }
    }

    /**
     * Supplies the AccountService returned by getFlow(), read again on each get().
     */
    public static final class ReceiptProvider implements Provider {
        public final ExchangeComponent dependencies;

        public ReceiptProvider(final ExchangeComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            AccountService accountService = this.dependencies.getFlow();
            Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
            return accountService;
        }
    }

    /**
     * Supplies the SessionStore returned by getNavigator(), read again on each get().
     */
    public static final class SessionProvider implements Provider {
        public final ExchangeComponent dependencies;

        public SessionProvider(final ExchangeComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            SessionStore sessionStore = this.dependencies.getNavigator();
            Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
            return sessionStore;
        }
    }

    /**
     * Supplies the ErrorHandler returned by getRouter(), read again on each get().
     */
    public static final class BalanceProvider implements Provider {
        public final ExchangeComponent dependencies;

        public BalanceProvider(final ExchangeComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            ErrorHandler resolver = this.dependencies.getRouter();
            Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
            return resolver;
        }
    }
}
