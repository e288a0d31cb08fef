/*
 * Fills a CreateDepositFragment with a newly built CreateDepositFeature as its presenter and a
 * currency picker as its navigator, both taken from the exchange dependencies. Nothing is cached,
 * so each onResult call builds a new feature.
 */
package app.report2;

import java.util.Objects;

import app.api.AccountService;
import app.api.DepositService;
import app.deposit.creation.CreateDepositFeature;
import app.deposit.creation.CreateDepositFragment;
import app.deposits2.DepositCalculationMapper;
import app.deposits2.DepositSettingsMapper;
import app.dialog.ErrorHandler;
import app.exchange.di.ExchangeDependencies;
import app.exchange.view.CurrencyPickerView;

public final class ReportInjectorImpl implements ResultListener {
    public final ExchangeDependencies component;

    public ReportInjectorImpl(ExchangeDependencies exchangeDependencies) {
        this.component = exchangeDependencies;
    }

    @Override // app.report2.ResultListener
    public final void onResult(CreateDepositFragment createDepositFragment) {
        // All five constructor arguments are null-checked before the feature is built. A null in
        // any of them throws NullPointerException before the fragment is changed.
        DepositService settings = this.component.getSettings();
        Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
        AccountService accountRepository = this.component.getAccountRepository();
        Objects.requireNonNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        ErrorHandler router3 = this.component.getRouter3();
        Objects.requireNonNull(router3, "Cannot return null from a non-@Nullable component method");
        DepositSettingsMapper stringProvider = this.component.getStringProvider();
        Objects.requireNonNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        DepositCalculationMapper sessionStore = this.component.getSessionStore();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        createDepositFragment.presenter = new CreateDepositFeature(settings, accountRepository, router3, stringProvider, sessionStore);
        // The navigator is fetched after the presenter is assigned, so a null here leaves the
        // fragment with a presenter but no navigator.
        CurrencyPickerView analytics = this.component.getAnalytics();
        Objects.requireNonNull(analytics, "Cannot return null from a non-@Nullable component method");
        createDepositFragment.navigator = analytics;
    }
}
