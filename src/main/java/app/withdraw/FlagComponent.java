/*
 * Wires the withdrawal methods screen from a WithdrawSource plus a name and a flag given at
 * construction. initialize combines host-backed providers and the two values in a
 * FeatureStateFactory memoized with DoubleCheck. onEvent writes that single feature and the host's
 * RedeemContract into a WithdrawalMethodsFragment.
 */
package app.withdraw;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.redeem.RedeemContract;
import org.jetbrains.annotations.Nullable;
import withdrawal.WithdrawalMethodsFragment;
import withdrawal.WithdrawalMethodsFeature;

import java.util.Objects;

public final class FlagComponent implements WithdrawEventHandler {
    
    /**
     * Kept for onEvent, which reads the navigator from it on each call.
     */
    public final WithdrawSource dependencies;
    public Provider<WithdrawalMethodsFeature> stateLazy;
    public OptionalProvider optionalProvider;
    public AuthProvider authProvider;
    public InstanceFactory nameHolder;
    public InstanceFactory flagHolder;
    public SettingsProvider settingsProvider;
    
    @SuppressWarnings("unchecked")
    public FlagComponent(WithdrawSource withdrawSource, String str, Boolean bool) {
        this.dependencies = withdrawSource;
        initialize(withdrawSource, str, bool);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(WithdrawSource withdrawSource, String str, Boolean bool) {
        this.authProvider = new AuthProvider(withdrawSource);
        this.settingsProvider = new SettingsProvider(withdrawSource);
        // createNullable lets the name be null, while the flag at the next step uses create, which
        // throws NullPointerException on a null Boolean.
        this.nameHolder = (InstanceFactory) InstanceFactory.createNullable(str);
        this.optionalProvider = new OptionalProvider(withdrawSource);
        Factory delegateFactory = InstanceFactory.create(bool);
        this.flagHolder = (InstanceFactory) delegateFactory;
        // The arguments follow FeatureStateFactory's constructor order: account service, error
        // handler, name, withdrawal, flag.
        this.stateLazy = DoubleCheck.provider(new FeatureStateFactory(
                this.authProvider, this.settingsProvider,
                this.nameHolder, this.optionalProvider,
                delegateFactory
        ));
    }
    
    @Override
    public final void onEvent(WithdrawalMethodsFragment withdrawalFragment2) {
        // The first get() builds the feature; later onEvent calls on this component get the same
        // instance.
        withdrawalFragment2.viewModel = this.stateLazy.get();
        // The navigator is read from the host on each call. A null throws NullPointerException
        // after viewModel is already set.
        RedeemContract walletProvider = this.dependencies.getProvider();
        Objects.requireNonNull(walletProvider, "Cannot return null from a non-@Nullable component method");
        withdrawalFragment2.navigator = walletProvider;
    }
    
    /**
     * A raw Provider with no null check: it returns the host's withdrawal as is, possibly null,
     * and FeatureStateFactory takes it as its withdrawal provider.
     */
    public static final class OptionalProvider implements Provider {
        public final WithdrawSource dependencies;
        
        public OptionalProvider(WithdrawSource withdrawSource) {
            this.dependencies = withdrawSource;
        }
        
        @Nullable
        @Override
        public Object get() {
            return this.dependencies.getWithdrawal();
        }
    }
    
    /**
     * Supplies the ErrorHandler from the host's getAccount() and throws NullPointerException on
     * null.
     */
    public static final class SettingsProvider implements Provider<ErrorHandler> {
        public final WithdrawSource dependencies;
        
        public SettingsProvider(WithdrawSource withdrawSource) {
            this.dependencies = withdrawSource;
        }
        
        @Override
        public ErrorHandler get() {
            ErrorHandler config = this.dependencies.getAccount();
            Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
            return config;
        }
    }
    
    /**
     * Supplies the AccountService from the host's getLimits(), re-reading it on every get().
     */
    public static final class AuthProvider implements Provider<AccountService> {
        public final WithdrawSource dependencies;
        
        public AuthProvider(WithdrawSource withdrawSource) {
            this.dependencies = withdrawSource;
        }
        
        @Override
        public AccountService get() {
            AccountService moneyTransferApi = this.dependencies.getLimits();
            Objects.requireNonNull(moneyTransferApi, "Cannot return null from a non-@Nullable component method");
            return moneyTransferApi;
        }
    }
}
