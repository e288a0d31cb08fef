package app.booking;

import com.landedor.entity.services.jets.CityType;

import app.api.JetApi;
import app.dialog.ErrorHandler;
import app.history.NetworkApiFactory;
import flight.FlightSearchCallbacks;
import flight.FlightSearchState;

import java.util.Objects;

/**
 * Injects SelectCityFragment from SelectCityDependencies. Every provider reads from that one
 * dependencies object.
 */
public final class BookingComponent implements SelectCityComponent {
    public CalendarProvider calendarProvider;
    public RouteProvider routeProvider;
    public PriceProvider priceProvider;
    public yx.a_2<SelectCityFeature> bookingProvider;
    public ex.c_2 delegate;
    public final SelectCityDependencies component;

    public BookingComponent(SelectCityDependencies dependencies, CityType lng) {
        component = dependencies;
        calendarProvider = new CalendarProvider(dependencies);
        routeProvider = new RouteProvider(dependencies);
        // lng is wrapped once. The same reference is stored in delegate and passed to the factory.
        ex.b_2 create = ex.c_2.a(lng);
        delegate = (ex.c_2) create;
        // Created after the wrapper but before the factory. The factory's argument order is
        // calendar, route, wrapper, price.
        PriceProvider provider = new PriceProvider(dependencies);
        priceProvider = provider;
        bookingProvider = ex.a_2.a(new NetworkApiFactory(calendarProvider, routeProvider, create, provider, 1));
    }

    @Override
    public final void inject(SelectCityFragment selectCityFragment) {
        // feature is assigned before the presenter lookup. If that lookup throws, navigator stays
        // unset.
        selectCityFragment.feature = bookingProvider.get();
        FlightSearchCallbacks callbacks = component.getPresenter();
        Objects.requireNonNull(callbacks, "Cannot return null from a non-@Nullable component method");
        selectCityFragment.navigator = callbacks;
    }

    public static final class PriceProvider implements yx.a_2<FlightSearchState> {
        public final SelectCityDependencies component;

        public PriceProvider(SelectCityDependencies dependencies) {
            component = dependencies;
        }

        /**
         * Reads getRepository from the parent on every call. A null result throws
         * NullPointerException.
         */
        @Override
        public final FlightSearchState get() {
            FlightSearchState state = component.getRepository();
            Objects.requireNonNull(state, "Cannot return null from a non-@Nullable component method");
            return state;
        }
    }

    public static final class RouteProvider implements yx.a_2<JetApi> {
        public final SelectCityDependencies component;

        public RouteProvider(SelectCityDependencies dependencies) {
            component = dependencies;
        }

        /**
         * The JetApi comes from the parent's getImageLoader on every call. A null result throws.
         */
        @Override
        public final JetApi get() {
            JetApi jetApi = component.getImageLoader();
            Objects.requireNonNull(jetApi, "Cannot return null from a non-@Nullable component method");
            return jetApi;
        }
    }

    public static final class CalendarProvider implements yx.a_2<ErrorHandler> {
        public final SelectCityDependencies component;

        public CalendarProvider(SelectCityDependencies dependencies) {
            component = dependencies;
        }

        /**
         * The handler comes from the parent's getAnalytics on every call. A null result throws.
         */
        @Override
        public final ErrorHandler get() {
            ErrorHandler handler = component.getAnalytics();
            Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
            return handler;
        }
    }
}
