/*
 * Creates the SelectCityFeature for SelectCityFragment and sets the fragment's navigator from a
 * SelectCityDependencies instance. The constructor wraps its CityType argument in an
 * InstanceFactory. It passes that, with three per-call providers over the dependencies, to
 * SelectCityFeatureFactory, and the result is memoized with DoubleCheck. Each provider returns one
 * dependency method's value and throws NullPointerException if it is null, so a missing dependency
 * shows up on the first get() rather than at construction.
 */
package app.booking;

import com.landedor.entity.services.jets.CityType;

import app.api.JetApi;
import app.dialog.ErrorHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import flight.FlightSearchCallbacks;
import flight.FlightSearchState;

import java.util.Objects;

public final class BookingComponent implements SelectCityComponent {
    public CalendarProvider calendarProvider;
    public RouteProvider routeProvider;
    public PriceProvider priceProvider;
    public Provider<SelectCityFeature> bookingProvider;
    public InstanceFactory<CityType> delegate;
    public final SelectCityDependencies component;

    /**
     * lng is the CityType the feature is built for; it stays fixed for this component's lifetime.
     */
    public BookingComponent(SelectCityDependencies dependencies, CityType lng) {
        component = dependencies;
        calendarProvider = new CalendarProvider(dependencies);
        routeProvider = new RouteProvider(dependencies);
        // create and delegate refer to the same object; the cast on the next line only narrows the
        // declared type for the field.
        Factory<CityType> create = InstanceFactory.create(lng);
        delegate = (InstanceFactory<CityType>) create;
        PriceProvider provider = new PriceProvider(dependencies);
        priceProvider = provider;
        // The factory receives, in order: the ErrorHandler provider, the JetApi provider, the
        // fixed city and the FlightSearchState provider.
        bookingProvider = DoubleCheck.provider(new SelectCityFeatureFactory(calendarProvider, routeProvider, create, provider));
    }

    @Override
    public final void inject(SelectCityFragment selectCityFragment) {
        // This is the same feature on every inject, built on the first call.
        selectCityFragment.feature = bookingProvider.get();
        FlightSearchCallbacks callbacks = component.getPresenter();
        // A null from getPresenter throws here, after feature has already been assigned.
        Objects.requireNonNull(callbacks, "Cannot return null from a non-@Nullable component method");
        selectCityFragment.navigator = callbacks;
    }

    public static final class PriceProvider implements Provider<FlightSearchState> {
        public final SelectCityDependencies component;

        public PriceProvider(SelectCityDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final FlightSearchState get() {
            // The state comes from getRepository and is fetched on each call, not cached.
            FlightSearchState state = component.getRepository();
            Objects.requireNonNull(state, "Cannot return null from a non-@Nullable component method");
            return state;
        }
    }

    public static final class RouteProvider implements Provider<JetApi> {
        public final SelectCityDependencies component;

        public RouteProvider(SelectCityDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final JetApi get() {
            // The JetApi is obtained through getImageLoader on every call.
            JetApi jetApi = component.getImageLoader();
            Objects.requireNonNull(jetApi, "Cannot return null from a non-@Nullable component method");
            return jetApi;
        }
    }

    public static final class CalendarProvider implements Provider<ErrorHandler> {
        public final SelectCityDependencies component;

        public CalendarProvider(SelectCityDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final ErrorHandler get() {
            // The ErrorHandler is obtained through getAnalytics on every call.
            ErrorHandler handler = component.getAnalytics();
            Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
            return handler;
        }
    }
}
