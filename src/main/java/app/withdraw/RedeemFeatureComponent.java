/*
 * Builds the withdrawal screen's graph from a WithdrawScreenData host and five values fixed at
 * construction, and acts itself as the dependency set for two nested screens. The constructor
 * wraps each value in an InstanceFactory, adds host-backed providers and combines them all in a
 * SubmitHandler memoized as viewModelLazy. onWalletEvent fills a WithdrawalFragment with a
 * two-entry services map, whose values both resolve to this component, plus the memoized
 * WithdrawalFeature and the host's RedeemContract and SessionStore. Host reads other than the
 * withdrawal throw NullPointerException on null.
 */
package app.withdraw;

import account.page.AccountPageDependencies;
import app.api.AccountService;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.list2.SavedRequisitesDependencies;
import app.storage.SessionStore;
import com.landedor.entity.account.RedeemType;
import com.landedor.entity.account.RedeemValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import di.Component;
import dagger.internal.MapBuilder;
import javax.inject.Provider;
import app.redeem.RedeemContract;
import org.jetbrains.annotations.Nullable;
import withdrawal.WithdrawalFeature;
import withdrawal.WithdrawalFragment;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RedeemFeatureComponent implements WalletScreen {
    /**
     * Kept for the getters and for onWalletEvent, which read it on each call.
     */
    public final WithdrawScreenData dependencies;
    
    public ConfigProvider configProvider;
    public LoggerProvider loggerProvider;
    public SettingsProvider settingsProvider;
    public ClockProvider clockProvider;
    public InstanceFactory mapHolder;
    public InstanceFactory valueHolder;
    public InstanceFactory componentHolder;
    public InstanceFactory typeHolder;
    public OptionalProvider optionalProvider;
    public InstanceFactory listHolder;
    public Provider<Component> firstStrategyLazy;
    public Provider<Component> secondStrategyLazy;
    public Provider<WithdrawalFeature> viewModelLazy;
    public InstanceFactory stringHolder;
    
    @Override
    public final ErrorHandler getNavigator() {
        ErrorHandler navigator = this.dependencies.getAccount();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }
    
    @Override
    public final UserApi getResourceProvider() {
        UserApi resourceProvider = this.dependencies.getUserProfile();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }
    
    @Override
    public final AccountService getAccount() {
        AccountService limits2 = this.dependencies.getAccountLimits();
        Objects.requireNonNull(limits2, "Cannot return null from a non-@Nullable component method");
        return limits2;
    }
    
    @Override
    public final void onWalletEvent(WithdrawalFragment withdrawalFragment) {
        MapBuilder<Class<? extends Component>, Component> mapBuilder = MapBuilder.newMapBuilder(2);
        // Both values resolve to this component through the self InstanceFactory, so the nested
        // screens read their dependencies from the getters above.
        mapBuilder.put(AccountPageDependencies.class, this.firstStrategyLazy.get());
        mapBuilder.put(SavedRequisitesDependencies.class, this.secondStrategyLazy.get());
        withdrawalFragment.services = mapBuilder.build();
        // Memoized: a second fragment injected from this component receives the same
        // WithdrawalFeature.
        withdrawalFragment.store = this.viewModelLazy.get();
        // Router and settings are read from the host on each call. A null from either throws after
        // services and store are already set.
        RedeemContract walletProvider = this.dependencies.getProvider();
        Objects.requireNonNull(walletProvider, "Cannot return null from a non-@Nullable component method");
        withdrawalFragment.router = walletProvider;
        SessionStore redeemPreferences = this.dependencies.getPreferences();
        Objects.requireNonNull(redeemPreferences, "Cannot return null from a non-@Nullable component method");
        withdrawalFragment.settings = redeemPreferences;
    }
    
    @SuppressWarnings("unchecked")
    public RedeemFeatureComponent(WithdrawScreenData withdrawScreenData, RedeemValue redeemValue, RedeemType redeemType, List<?> list, String str, Map<?, ?> map) {
        this.dependencies = withdrawScreenData;
        // The self factory can be made before the other fields because InstanceFactory only stores
        // the reference. dependencies is assigned just above, so getters reached through it find
        // the host.
        Factory delegateFactory = InstanceFactory.create(this);
        this.componentHolder = (InstanceFactory) delegateFactory;
        // Both strategies wrap the same self factory, so each get() returns this component.
        this.firstStrategyLazy = DoubleCheck.provider(delegateFactory);
        this.secondStrategyLazy = DoubleCheck.provider(this.componentHolder);
        this.configProvider = new ConfigProvider(withdrawScreenData);
        this.loggerProvider = new LoggerProvider(withdrawScreenData);
        this.settingsProvider = new SettingsProvider(withdrawScreenData);
        this.clockProvider = new ClockProvider(withdrawScreenData);
        this.valueHolder = (InstanceFactory) InstanceFactory.create(redeemValue);
        this.typeHolder = (InstanceFactory) InstanceFactory.create(redeemType);
        this.listHolder = (InstanceFactory) InstanceFactory.create(list);
        this.stringHolder = (InstanceFactory) InstanceFactory.createNullable(str);
        Factory delegateFactory2 = InstanceFactory.create(map);
        this.mapHolder = (InstanceFactory) delegateFactory2;
        this.optionalProvider = new OptionalProvider(withdrawScreenData);
        // SubmitHandler takes its inputs by position. Swapping two of the same type would pass
        // without a compile error. mapHolder and delegateFactory2 are the same object.
        this.viewModelLazy = DoubleCheck.provider(new SubmitHandler(
                this.configProvider,
                this.loggerProvider, this.settingsProvider,
                this.clockProvider, this.valueHolder,
                this.typeHolder, this.listHolder,
                this.stringHolder, delegateFactory2,
                this.optionalProvider
        ));
    }
    
    /**
     * A raw, unchecked provider that returns the host's withdrawal as is, including null. It is
     * the last SubmitHandler argument.
     */
    public static final class OptionalProvider implements Provider {
        public final WithdrawScreenData dependencies;
        
        public OptionalProvider(WithdrawScreenData value) {
            this.dependencies = value;
        }
        
        @Nullable
        @Override
        public Object get() {
            return this.dependencies.getWithdrawal();
        }
    }
    
    /**
     * Supplies the host's SessionStore from getPreferences(), the same getter onWalletEvent uses
     * for the fragment's settings.
     */
    public static final class ClockProvider implements Provider<SessionStore> {
        public final WithdrawScreenData dependencies;
        
        public ClockProvider(WithdrawScreenData value) {
            this.dependencies = value;
        }
        
        @Override
        public SessionStore get() {
            SessionStore value = this.dependencies.getPreferences();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
    
    /**
     * Reads getAccount() on each get(), the same host getter as getNavigator.
     */
    public static final class SettingsProvider implements Provider<ErrorHandler> {
        public final WithdrawScreenData dependencies;
        
        public SettingsProvider(WithdrawScreenData value) {
            this.dependencies = value;
        }
        
        @Override
        public ErrorHandler get() {
            ErrorHandler value = this.dependencies.getAccount();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
    
    /**
     * Supplies UserApi from the host's getUserProfile(), the same source as getResourceProvider.
     */
    public static final class LoggerProvider implements Provider<UserApi> {
        public final WithdrawScreenData dependencies;
        
        public LoggerProvider(WithdrawScreenData value) {
            this.dependencies = value;
        }
        
        @Override
        public UserApi get() {
            UserApi value = this.dependencies.getUserProfile();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
    
    /**
     * Reads getAccountLimits() on each get(). A null result throws NullPointerException.
     */
    public static final class ConfigProvider implements Provider<AccountService> {
        public final WithdrawScreenData dependencies;
        
        public ConfigProvider(WithdrawScreenData value) {
            this.dependencies = value;
        }
        
        @Override
        public AccountService get() {
            AccountService value = this.dependencies.getAccountLimits();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
}
