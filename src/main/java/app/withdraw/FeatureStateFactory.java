/*
 * Creates a WithdrawalMethodsFeature from five providers and reads each one at the moment get() is
 * called. get() passes the fields to a static helper, which unwraps them in order and calls the
 * feature's constructor. The factory keeps no instance, so any caching comes from whatever wraps
 * it.
 */
package app.withdraw;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import com.landedor.entity.enums.QrLinkData;
import dagger.internal.Factory;
import javax.inject.Provider;
import withdrawal.WithdrawalMethodsFeature;

public final class FeatureStateFactory implements Factory<WithdrawalMethodsFeature> {
    public final Provider<AccountService> authProvider;
    public final Provider<ErrorHandler> settingsProvider;
    public final Provider<Boolean> flagProvider;
    public final Provider<QrLinkData.Withdrawal> withdrawalProvider;
    public final Provider<String> nameProvider;
    
    /**
     * The parameters run name, withdrawal, flag, which is not the field declaration order; callers
     * must pass providers in this constructor's order.
     */
    public FeatureStateFactory(Provider<AccountService> tokenProvider, Provider<ErrorHandler> configProvider, Provider<String> nameProvider, Provider<QrLinkData.Withdrawal> withdrawalProvider, Provider<Boolean> flagProvider) {
        this.authProvider = tokenProvider;
        this.settingsProvider = configProvider;
        this.nameProvider = nameProvider;
        this.withdrawalProvider = withdrawalProvider;
        this.flagProvider = flagProvider;
    }
    
    @Override
    public WithdrawalMethodsFeature get() {
        return provideInstance(this.authProvider, this.settingsProvider, this.nameProvider, this.withdrawalProvider, this.flagProvider);
    }
    
    private static WithdrawalMethodsFeature provideInstance(Provider<AccountService> tokenProvider, Provider<ErrorHandler> configProvider, Provider<String> nameProvider, Provider<QrLinkData.Withdrawal> withdrawalProvider, Provider<Boolean> flagProvider) {
        AccountService moneyTransferApi = tokenProvider.get();
        ErrorHandler config = configProvider.get();
        // The name and withdrawal are passed through unchecked, so null values reach the feature's
        // constructor.
        String sourceBalanceType = nameProvider.get();
        QrLinkData.Withdrawal withdrawal = withdrawalProvider.get();
        // Unboxing throws NullPointerException if the flag provider yields null.
        boolean isQr = flagProvider.get().booleanValue();
        return new WithdrawalMethodsFeature(moneyTransferApi, config, sourceBalanceType, withdrawal, isQr);
    }
}
