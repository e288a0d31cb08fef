/*
 * Wires the jet rental flow from a single FeedHost. RouterProvider reads the host's router; the
 * flow's Cicerone is built on it, and the flow router and navigator holder both come from that one
 * Cicerone. inject gives TelbeRelFragment the parent router, the flow router, the navigator holder
 * and the host's account presenter, plus a services map. The getters the jet screens call either
 * forward to the host with a null check or return the flow's cached objects, so every screen sees
 * the same search state and callbacks.
 */
package jet.rental;

import java.util.Objects;

import javax.inject.Provider;

import app.account.model.AccountPresenter;
import app.api.JetApi;
import app.booking.SelectCityDependencies;
import app.di2.FlowRouterFactory;
import app.di4.JetsDependencies;
import app.dialog.ErrorHandler;
import app.fragment.click.FilterDependencies;
import app.jets.detail.FlightDetailsDependencies;
import app.screen.ScreenComponent2;
import app.screen.contracts.FeedHost;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import app.telberel.flightdetails.AdditionalPropertiesDependencies;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import flight.FlightSearchCallbacks;
import flight.FlightSearchState;

/**
 * The jet rental flow's component over the app host (FeedHost): the flow's own Cicerone on the
 * parent router, one FlightSearchState and one FlightSearchCallbacks for the whole flow, and this
 * component as the dependency set of every jet screen in it.
 */
public final class TelbeRelComponentImpl implements TelbeRelComponent {
    public final FeedHost component;

    /**
     * Not wrapped in DoubleCheck, so each get reads the host's router again.
     */
    public RouterProvider routerProvider;

    public Provider<Cicerone<DelegatingRequester>> ciceroneProvider;

    public Provider<DelegatingRequester> flowRouterProvider;

    public Provider<NavigatorHolder> navigatorHolderProvider;

    public Provider<FlightSearchState> searchStateProvider;

    public Provider<FlightSearchCallbacks> callbacksProvider;

    public TelbeRelComponentImpl(FeedHost feedHost) {
        this.component = feedHost;
        routerProvider = new RouterProvider(feedHost);
        // Each provider here is built from one assigned above it. Reordering these lines would
        // pass a still-null field onward.
        ciceroneProvider = DoubleCheck.provider(AuthProvider.create(routerProvider));
        // DoubleCheck keeps the first result, so the flow router and the navigator holder are read
        // from one Cicerone instance.
        flowRouterProvider = DoubleCheck.provider(FlowRouterFactory.create(ciceroneProvider));
        navigatorHolderProvider = DoubleCheck.provider(StoreProvider.create(ciceroneProvider));
        // One FlightSearchState per component, shared by every screen that calls getRepository.
        searchStateProvider = DoubleCheck.provider(new SearchStateProvider());
        // The callbacks navigate on the flow router through the host's presenter.
        callbacksProvider = DoubleCheck.provider(new CallbacksProvider(flowRouterProvider, feedHost));
    }

    @Override
    public final void inject(TelbeRelFragment instance) {
        // The fragment's navigator is read straight from the host rather than through
        // RouterProvider, so it is null-checked here as well.
        Router router = component.getStorage();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        instance.navigator = router;
        instance.router = flowRouterProvider.get();
        instance.navigatorHolder = navigatorHolderProvider.get();
        AccountPresenter accountPresenter = component.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        instance.viewModel = accountPresenter;
        // All six keys map to this component, so a screen looking up any of these interfaces gets
        // the same object and the same shared state.
        MapBuilder<Class<? extends Component>, Component> builder = MapBuilder.newMapBuilder(6);
        builder.put(ScreenComponent2.class, this);
        builder.put(FlightDetailsDependencies.class, this);
        builder.put(SelectCityDependencies.class, this);
        builder.put(JetsDependencies.class, this);
        builder.put(FilterDependencies.class, this);
        builder.put(AdditionalPropertiesDependencies.class, this);
        instance.services = builder.build();
    }

    @Override
    public final ErrorHandler getAnalytics() {
        // Host getters are read on every call and null-checked; a null from the host throws
        // NullPointerException with the component-method message.
        return Objects.requireNonNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final SessionStore getNavigator() {
        return Objects.requireNonNull(component.getSession(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Cached by DoubleCheck, so every caller shares the one TelbeRelCallbacks built on the first
     * call.
     */
    @Override
    public final FlightSearchCallbacks getPresenter() {
        return callbacksProvider.get();
    }

    @Override
    public final JetApi getImageLoader() {
        return Objects.requireNonNull(component.getJetApi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final FlightSearchState getRepository() {
        return searchStateProvider.get();
    }

    /**
     * A new FlightSearchState on each get; sharing comes only from the DoubleCheck wrapped around
     * this provider.
     */
    public static final class SearchStateProvider implements Provider<FlightSearchState> {
        @Override
        public final FlightSearchState get() {
            return new FlightSearchState();
        }
    }

    public static final class CallbacksProvider implements Provider<FlightSearchCallbacks> {
        public final Provider<DelegatingRequester> flowRouterProvider;

        public final FeedHost component;

        public CallbacksProvider(Provider<DelegatingRequester> flowRouterProvider, FeedHost feedHost) {
            this.flowRouterProvider = flowRouterProvider;
            this.component = feedHost;
        }

        /**
         * The host's presenter and the flow router are read when get runs, not when this provider
         * is constructed. Under DoubleCheck that is once, on first use.
         */
        @Override
        public final FlightSearchCallbacks get() {
            AccountPresenter accountPresenter = component.getTransactionApi();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return new TelbeRelCallbacks(flowRouterProvider.get(), accountPresenter);
        }
    }

    public static final class RouterProvider implements Provider<Router> {
        public final FeedHost component;

        public RouterProvider(FeedHost feedHost) {
            this.component = feedHost;
        }

        @Override
        public final Router get() {
            return Objects.requireNonNull(component.getStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
