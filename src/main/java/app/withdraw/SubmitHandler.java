/*
 * Turns ten providers into a WithdrawalFeature. The constructor stores them, and get reads each
 * one once per call and passes the results by position. The constructor takes raw Provider
 * arguments while the fields are typed, so type mismatches are not caught until get runs.
 */
package app.withdraw;

import app.api.AccountService;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import com.landedor.entity.account.AccountPresentation;
import com.landedor.entity.account.RedeemType;
import com.landedor.entity.account.RedeemValue;
import com.landedor.entity.enums.QrLinkData;
import dagger.internal.Factory;
import javax.inject.Provider;
import withdrawal.WithdrawalFeature;

import java.util.List;
import java.util.Map;

/**
 * Creates a new WithdrawalFeature on every get(), from the providers in the order
 * RedeemFeatureComponent passes them. Any caching comes from the caller (its DoubleCheck).
 */
public final class SubmitHandler implements Factory<WithdrawalFeature> {
    /**
     * The typed fields show what each argument must supply; the raw constructor does not enforce
     * it.
     */
    public final Provider<AccountService> accountServiceProvider;
    public final Provider<UserApi> userApiProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<RedeemValue> redeemValueProvider;
    public final Provider<RedeemType> redeemTypeProvider;
    public final Provider<List<AccountPresentation>> accountsProvider;
    public final Provider<String> currencyProvider;
    public final Provider<Map<String, List<String>>> rulesProvider;
    public final Provider<QrLinkData.Withdrawal> withdrawalProvider;

    /**
     * Argument order must match the field order. Swapping the user API and error handler
     * providers, for example, still compiles.
     */
    public SubmitHandler(Provider accountServiceProvider, Provider userApiProvider, Provider errorHandlerProvider,
            Provider settingsProvider, Provider redeemValueProvider, Provider redeemTypeProvider,
            Provider accountsProvider, Provider currencyProvider, Provider rulesProvider, Provider withdrawalProvider) {
        // Assigning raw providers to typed fields is an unchecked conversion, which the compiler
        // warns about but allows.
        this.accountServiceProvider = accountServiceProvider;
        this.userApiProvider = userApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.settingsProvider = settingsProvider;
        this.redeemValueProvider = redeemValueProvider;
        this.redeemTypeProvider = redeemTypeProvider;
        this.accountsProvider = accountsProvider;
        this.currencyProvider = currencyProvider;
        this.rulesProvider = rulesProvider;
        this.withdrawalProvider = withdrawalProvider;
    }

    /**
     * A wrong-typed provider shows up in this method, because the inserted casts check each erased
     * result against the constructor's parameter types.
     */
    @Override
    public WithdrawalFeature get() {
        // The providers are queried in constructor order; a throwing provider stops the
        // construction. The currency and the QR withdrawal may be null.
        return new WithdrawalFeature(
                accountServiceProvider.get(),
                userApiProvider.get(),
                errorHandlerProvider.get(),
                settingsProvider.get(),
                redeemValueProvider.get(),
                redeemTypeProvider.get(),
                accountsProvider.get(),
                currencyProvider.get(),
                rulesProvider.get(),
                withdrawalProvider.get());
    }
}
