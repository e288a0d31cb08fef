/*
 * Wires the repay-loan screen. The constructor wraps ComponentDependencies and a PrettyCount in
 * Provider objects, and onEventReceived copies their results into a RepayLoanFragment's fields.
 * The getters and the nested providers forward to ComponentDependencies; the ones returning
 * objects turn a null into NullPointerException with a fixed message. Only stateProvider and
 * viewModelProvider are wrapped in DoubleCheck, so each yields one lazily built instance per
 * AppComponent, while the nested providers ask the dependencies on every get. onEventReceived
 * relies on the constructor having assigned both wrapped providers.
 */
package app.component2;

import app.api.AccountService;
import app.api.LoanApi;
import app.dialog.ErrorHandler;
import app.feature.FeatureModel;
import app.filter.RepayLoanFragment;
import app.filter.RepayLoanViewModel;
import app.storage.ResourceProvider;
import card.detail.transactions.SwitchingProvider;
import com.landedor.entity.account.PrettyCount;
import di.Component;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import java.util.Collections;
import java.util.Objects;
import javax.inject.Provider;

public final class AppComponent implements ScreenComponent {
    /**
     * Wraps InstanceFactory.create(this), so get returns this same AppComponent, which
     * onEventReceived stores under the FeatureModel key.
     */
    public Provider<Component> viewModelProvider;
    public final ComponentDependencies dependencies;
    public InstanceFactory countFactory;
    public StoreProvider storeProvider;
    public NavigatorProvider shellProvider;
    public ConfigProvider configProvider;
    /**
     * DoubleCheck builds the view model through SwitchingProvider on the first get and returns
     * that same instance afterwards.
     */
    public Provider<RepayLoanViewModel> stateProvider;
    public VersionProvider versionProvider;
    public InstanceFactory viewModelFactory;
    public SettingsProvider settingsProvider;

    @Override
    public final void onEventReceived(RepayLoanFragment repayLoanFragment) {
        // Every fragment injected by the same component gets the same cached view model.
        repayLoanFragment.viewModel = this.stateProvider.get();
        // If getTheme returns null, this throws after viewModel has already been set on the
        // fragment and before componentMap is.
        repayLoanFragment.router = Objects.requireNonNull(this.dependencies.getTheme(), "Cannot return null from a non-@Nullable component method");
        // singletonMap is immutable and holds exactly one entry, keyed by FeatureModel.class.
        repayLoanFragment.componentMap = Collections.singletonMap(FeatureModel.class, this.viewModelProvider.get());
    }

    @Override // app.component2.ScreenComponent
    public final int getLimit() {
        // Same source as VersionProvider. The tab index is returned as is, with no null check.
        return this.dependencies.getTabIndex();
    }

    public AppComponent(ComponentDependencies componentDependencies, PrettyCount prettyCount) {
        this.dependencies = componentDependencies;
        this.versionProvider = new VersionProvider(componentDependencies);
        this.settingsProvider = new SettingsProvider(componentDependencies);
        // countInstance stays typed Factory for SwitchingProvider. The field holds the same object
        // cast to InstanceFactory, and the cast throws ClassCastException if it is another type.
        Factory countInstance = InstanceFactory.create(prettyCount);
        this.countFactory = (InstanceFactory) countInstance;
        this.storeProvider = new StoreProvider(componentDependencies);
        this.shellProvider = new NavigatorProvider(componentDependencies);
        this.configProvider = new ConfigProvider(componentDependencies);
        // Every provider passed here is assigned above, so SwitchingProvider gets none of them as
        // null. countInstance goes in under its Factory type.
        this.stateProvider = DoubleCheck.provider(new SwitchingProvider(this.versionProvider, this.settingsProvider, countInstance, this.storeProvider, this.shellProvider, this.configProvider, 1));
        // Created after all other providers, and it captures this component for viewModelProvider.
        Factory componentInstance = InstanceFactory.create(this);
        this.viewModelFactory = (InstanceFactory) componentInstance;
        this.viewModelProvider = DoubleCheck.provider(componentInstance);
    }

    @Override // app.component2.ScreenComponent
    public final LoanApi getSettings() {
        // Same call as NavigatorProvider.get. Each call asks the dependencies again.
        return Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override // app.component2.ScreenComponent
    public final ErrorHandler getRouter() {
        // Same call as StoreProvider.get, with the same null check.
        return Objects.requireNonNull(this.dependencies.getScreenModel(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Each nested provider keeps only the dependencies reference and forwards on every get. Only
     * what SwitchingProvider builds from them is cached, through stateProvider.
     */
    public static final class ConfigProvider implements Provider<AccountService> {
        public final ComponentDependencies dependencies;

        public ConfigProvider(ComponentDependencies componentDependencies) {
            this.dependencies = componentDependencies;
        }

        @Override
        public final AccountService get() {
            // Reaches SwitchingProvider as the AccountService input.
            return Objects.requireNonNull(this.dependencies.getImprovementApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class NavigatorProvider implements Provider<LoanApi> {
        public final ComponentDependencies dependencies;

        public NavigatorProvider(ComponentDependencies componentDependencies) {
            this.dependencies = componentDependencies;
        }

        @Override
        public final LoanApi get() {
            return Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class StoreProvider implements Provider<ErrorHandler> {
        public final ComponentDependencies dependencies;

        public StoreProvider(ComponentDependencies componentDependencies) {
            this.dependencies = componentDependencies;
        }

        @Override
        public final ErrorHandler get() {
            return Objects.requireNonNull(this.dependencies.getScreenModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SettingsProvider implements Provider<ResourceProvider> {
        public final ComponentDependencies dependencies;

        public SettingsProvider(ComponentDependencies componentDependencies) {
            this.dependencies = componentDependencies;
        }

        @Override
        public final ResourceProvider get() {
            return Objects.requireNonNull(this.dependencies.getStateStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes the same value as getLimit, as a Provider that SwitchingProvider can read when it
     * builds the view model.
     */
    public static final class VersionProvider implements Provider<Integer> {
        public final ComponentDependencies dependencies;

        public VersionProvider(ComponentDependencies componentDependencies) {
            this.dependencies = componentDependencies;
        }

        @Override
        public final Integer get() {
            return this.dependencies.getTabIndex();
        }
    }
}
