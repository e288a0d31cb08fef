/*
 * Supplies the flight details screen's dependencies from a FlightDetailsDependencies object. The
 * constructor builds three providers, each of which reads one value from the dependencies and
 * null-checks it on every get. It passes them to a FlightDetailsFeatureFactory and caches that
 * factory behind DoubleCheck. inject then sets the fragment's presenter and view model, and only
 * checks that the navigator is non-null.
 */
package app.jets.detail;

import java.util.Objects;

import app.api.JetApi;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.dialog.ErrorHandler;
import flight.FlightSearchCallbacks;
import flight.FlightSearchState;

public final class TabsComponent implements FlightDetailsComponent {
    public final FlightDetailsDependencies component;
    public ConfigProvider configProvider;
    public TabsProvider tabsProvider;
    public StateProvider stateProvider;
    /**
     * DoubleCheck memoizes: the factory is called at most once per component, on the first get,
     * and later gets return that same object.
     */
    public Provider<Object> viewModelProvider;

    public TabsComponent(FlightDetailsDependencies dependencies) {
        FlightDetailsDependencies component = dependencies;
        this.component = component;
        TabsProvider tabsProvider = new TabsProvider(component);
        this.tabsProvider = tabsProvider;
        StateProvider stateProvider = new StateProvider(component);
        this.stateProvider = stateProvider;
        ConfigProvider configProvider = new ConfigProvider(component);
        this.configProvider = configProvider;
        // The three providers must exist before this line, because the factory receives them as
        // arguments.
        this.viewModelProvider = DoubleCheck.provider(new FlightDetailsFeatureFactory(tabsProvider, stateProvider, configProvider));
    }

    @Override
    public final void inject(FlightDetailsFragment flightDetailsFragment) {
        FlightDetailsFragment fragment = flightDetailsFragment;
        FlightSearchCallbacks presenter = this.component.getPresenter();
        Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = presenter;
        // Every fragment injected by this component gets the same cached FlightDetailsFeature
        // instance.
        fragment.viewModel = (FlightDetailsFeature) this.viewModelProvider.get();
        // The navigator is fetched only so that a null value fails here with NullPointerException;
        // it is not stored anywhere.
        Objects.requireNonNull(this.component.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the dependencies' getAnalytics value, an ErrorHandler, and throws
     * NullPointerException if it is null.
     */
    public static final class TabsProvider implements Provider<Object> {
        public final FlightDetailsDependencies component;

        public TabsProvider(FlightDetailsDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ErrorHandler analytics = this.component.getAnalytics();
            Objects.requireNonNull(analytics, "Cannot return null from a non-@Nullable component method");
            return analytics;
        }
    }

    /**
     * Follows the same pattern for getRepository and returns a FlightSearchState.
     */
    public static final class StateProvider implements Provider<Object> {
        public final FlightDetailsDependencies component;

        public StateProvider(FlightDetailsDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            FlightSearchState repository = this.component.getRepository();
            Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    /**
     * Follows the same pattern for getImageLoader and returns a JetApi.
     */
    public static final class ConfigProvider implements Provider<Object> {
        public final FlightDetailsDependencies component;

        public ConfigProvider(FlightDetailsDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            JetApi imageLoader = this.component.getImageLoader();
            Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable component method");
            return imageLoader;
        }
    }
}
