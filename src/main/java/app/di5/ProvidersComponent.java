/*
 * Holds the dependencies for the card-limits settings screen and fills a fragment's fields from
 * them. The constructor wraps two dependency getters in providers and feeds both into one feature
 * factory. That factory is memoized with DoubleCheck, so every inject call on the same component
 * receives the same feature instance. The presenter, by contrast, is fetched from the dependencies
 * on each call.
 */
package app.di5;

import java.util.Objects;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.api.CardService;
import app.cards.ui.CardsView;
import app.dialog.ErrorHandler;

public final class ProvidersComponent implements CardLimitsSettingsComponent {
    public final CardLimitsSettingsDependencies component;
    public DeviceProvider deviceProvider;
    public CoreProvider coreProvider;
    /**
     * Memoized by DoubleCheck. The first get() builds the feature through the factory, and every
     * later get() returns that same object.
     */
    public Provider<CardLimitsSettingsFeature> hostProvider;
    @Override // app.di5.CardLimitsSettingsComponent
    public final void inject(CardLimitsSettingsFragment fragment) {
        // The feature is assigned before the presenter. If the presenter check below throws, the
        // fragment is left with a feature but no presenter.
        fragment.feature = this.hostProvider.get();
        CardsView analytics = this.component.getAnalytics();
        // A null from the dependencies stops injection here with a NullPointerException carrying
        // this message, instead of storing null in the fragment.
        Objects.requireNonNull(analytics, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = analytics;
    }

    public ProvidersComponent(CardLimitsSettingsDependencies cardLimitsSettingsDependencies) {
        this.component = cardLimitsSettingsDependencies;
        this.deviceProvider = new DeviceProvider(cardLimitsSettingsDependencies);
        this.coreProvider = new CoreProvider(cardLimitsSettingsDependencies);
        // Both providers must exist before this line because the factory captures them.
        // DoubleCheck ensures the factory runs at most once per component.
        this.hostProvider = DoubleCheck.provider(new CardLimitsSettingsFeatureFactory(this.deviceProvider, this.coreProvider));
    }

    public static final class DeviceProvider implements Provider<ErrorHandler> {
        public final CardLimitsSettingsDependencies dependencies;
        @Override // javax.inject.Provider
        public final ErrorHandler get() {
            // Each get() asks the dependencies again and does not cache the result. Caching
            // happens only through the DoubleCheck wrapper around the feature factory.
            ErrorHandler transactionsSource = this.dependencies.getTransactionsSource();
            Objects.requireNonNull(transactionsSource, "Cannot return null from a non-@Nullable component method");
            return transactionsSource;
        }

        public DeviceProvider(CardLimitsSettingsDependencies cardLimitsSettingsDependencies) {
            this.dependencies = cardLimitsSettingsDependencies;
        }
    }

    public static final class CoreProvider implements Provider<CardService> {
        public final CardLimitsSettingsDependencies dependencies;
        @Override // javax.inject.Provider
        public final CardService get() {
            // As with DeviceProvider, this returns whatever the dependencies hand back, after the
            // same non-null check.
            CardService currencyFormatter = this.dependencies.getCurrencyFormatter();
            Objects.requireNonNull(currencyFormatter, "Cannot return null from a non-@Nullable component method");
            return currencyFormatter;
        }

        public CoreProvider(CardLimitsSettingsDependencies cardLimitsSettingsDependencies) {
            this.dependencies = cardLimitsSettingsDependencies;
        }
    }
}
