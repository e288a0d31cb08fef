/*
 * Builds MailVerifyFeature from a user API and an error handler supplied by providers, plus a
 * RetryTimer it creates itself.
 */
package app.injection.quote;

import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.storage.RetryTimer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the mail verification feature (ModuleFactory kind 5, moved here).
 */
public final class MailVerifyFeatureFactory implements Factory<MailVerifyFeature> {
    public final Provider<UserApi> component;
    public final Provider<ErrorHandler> page;

    public MailVerifyFeatureFactory(Provider<UserApi> component, Provider<ErrorHandler> page) {
        this.component = component;
        this.page = page;
    }

    @Override
    public final MailVerifyFeature get() {
        UserApi userapi = (UserApi)component.get();
        ErrorHandler errorhandler = (ErrorHandler)page.get();
        // The timer has no provider, so each get() creates a new RetryTimer and features from
        // separate calls never share one.
        RetryTimer retrytimer = new RetryTimer();
        // The argument order is API, timer, then handler.
        return new MailVerifyFeature(userapi, retrytimer, errorhandler);
    }
}
