/*
 * Injects the mail verification screen. A Router and an AccountPresenter are read from the
 * AnalyticsHost on each dispatch call. The MailVerifyFeature comes from a DoubleCheck-memoized
 * MailVerifyFeatureFactory fed by providers for the user API and the error handler. Because of the
 * memoization, every fragment dispatched through one QuoteComponent receives the same feature
 * instance, created on the first dispatch.
 */
package app.injection.quote;

import app.account.model.AccountPresenter;

import app.api.UserApi;

import com.github.terrakok.cicerone.Router;

import app.screen.contracts.AnalyticsHost;

import dagger.internal.DoubleCheck;

import app.dialog.ErrorHandler;

import java.util.Objects;

import javax.inject.Provider;


public final class QuoteComponent implements ActionHandler {
    public final AnalyticsHost component;
    public UserApiProvider userApiProvider;
    public ErrorHandlerProvider errorHandlerProvider;
    public Provider<MailVerifyFeature> viewModelProvider;

    public QuoteComponent(AnalyticsHost homeComponent) {
        // Kept for dispatch, which reads the Router and AccountPresenter directly instead of
        // through providers.
        this.component = homeComponent;
        this.userApiProvider = new UserApiProvider(homeComponent);
        this.errorHandlerProvider = new ErrorHandlerProvider(homeComponent);
        // The factory receives providers rather than values, so the host is not queried for the
        // user API or error handler here.
        this.viewModelProvider = DoubleCheck.provider(new MailVerifyFeatureFactory(this.userApiProvider, this.errorHandlerProvider));
    }

    @Override
    public final void dispatch(MailVerifyFragment fragment) {
        // A null from either lookup throws NullPointerException. Fields already assigned stay set,
        // and store stays unassigned because it is set last.
        Router navigator = this.component.getApiClient();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        fragment.subscriptionManager = navigator;
        AccountPresenter accountPresenter = this.component.getAccountPresenter();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        fragment.scopeProvider = accountPresenter;
        fragment.setStore(this.viewModelProvider.get());
    }

    public static final class UserApiProvider implements Provider {
        public final AnalyticsHost component;

        public UserApiProvider(AnalyticsHost analyticsHost) {
            this.component = analyticsHost;
        }

        @Override
        public final Object get() {
            // The host's user API is looked up on every get(), so a null fails at that moment with
            // NullPointerException.
            UserApi userNavigator = this.component.getUserApi();
            Objects.requireNonNull(userNavigator, "Cannot return null from a non-@Nullable component method");
            return userNavigator;
        }
    }

    public static final class ErrorHandlerProvider implements Provider {
        public final AnalyticsHost component;

        public ErrorHandlerProvider(AnalyticsHost analyticsHost) {
            this.component = analyticsHost;
        }

        @Override
        public final Object get() {
            ErrorHandler dialogNotifier = this.component.getErrorHandler();
            Objects.requireNonNull(dialogNotifier, "Cannot return null from a non-@Nullable component method");
            return dialogNotifier;
        }
    }
}
