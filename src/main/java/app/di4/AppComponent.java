/*
 * Wires the jets screen by hand from one JetsDependencies object. Three small providers read their
 * values from it on every get. Two DoubleCheck-wrapped factories build the paginator and the
 * JetsFeature from those providers. injectJetsFragment then puts the feature and the presenter
 * onto a fragment.
 */
package app.di4;

import com.landedor.entity.services.jets.JetPresentation;

import java.util.Objects;

import app.api.JetApi;
import app.base.Paginator;
import dagger.internal.DoubleCheck;
import app.dialog.ErrorHandler;
import flight.FlightSearchState;
import javax.inject.Provider;

public final class AppComponent implements JetsComponent {
    /**
     * Wrapped in DoubleCheck, so every injection from this component receives the same
     * JetsFeature.
     */
    public Provider<JetsFeature> presenterProvider;
    public ResultsProvider resultsProvider;
    public ConfigProvider configProvider;
    public Provider<Paginator<JetPresentation>> jetPresentationsProvider;
    public final JetsDependencies dependencies;
    public SchedulerProvider schedulerProvider;

    @Override
    public final void injectJetsFragment(final JetsFragment jetsFragment) {
        jetsFragment.viewModel = this.presenterProvider.get();
        // requireNonNull throws NullPointerException with this message if the dependency returns
        // null, so a fragment is never left with a null presenter.
        jetsFragment.presenter = Objects.requireNonNull(this.dependencies.getPresenter(), "Cannot return null from a non-@Nullable component method");
    }

    public AppComponent(final JetsDependencies jetsDependencies) {
        this.dependencies = jetsDependencies;
        // The providers are created first because the factories below take them as constructor
        // arguments.
        this.schedulerProvider = new SchedulerProvider(jetsDependencies);
        final ConfigProvider configProvider = this.configProvider = new ConfigProvider(jetsDependencies);
        final ResultsProvider resultsProvider = this.resultsProvider = new ResultsProvider(jetsDependencies);
        // DoubleCheck makes the paginator a single instance per component.
        final Provider<Paginator<JetPresentation>> jetPresentations = DoubleCheck.provider(new JetsPaginatorFactory(configProvider, resultsProvider));
        this.jetPresentationsProvider = jetPresentations;
        // Passes the very paginator provider stored above, so the feature and any other user share
        // one Paginator.
        this.presenterProvider = DoubleCheck.provider(new JetsFeatureFactory(this.schedulerProvider, this.configProvider, this.resultsProvider, jetPresentations));
    }

    public static final class ConfigProvider implements Provider<JetApi>
    {
        public final JetsDependencies dependencies;

        @Override
        public final JetApi get() {
            // Nothing is cached here: each get asks the dependencies again.
            return Objects.requireNonNull(this.dependencies.getImageLoader(), "Cannot return null from a non-@Nullable component method");
        }

        public ConfigProvider(final JetsDependencies dependencies) {
            this.dependencies = dependencies;
        }
    }

    public static final class ResultsProvider implements Provider<FlightSearchState>
    {
        public final JetsDependencies dependencies;

        @Override
        public final FlightSearchState get() {
            return Objects.requireNonNull(this.dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
        }

        public ResultsProvider(final JetsDependencies dependencies) {
            this.dependencies = dependencies;
        }
    }

    public static final class SchedulerProvider implements Provider<ErrorHandler>
    {
        public final JetsDependencies dependencies;

        @Override
        public final ErrorHandler get() {
            return Objects.requireNonNull(this.dependencies.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        }

        public SchedulerProvider(final JetsDependencies dependencies) {
            this.dependencies = dependencies;
        }
    }
}
