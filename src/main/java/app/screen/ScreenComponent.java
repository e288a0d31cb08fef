/*
 * Assembles the jet rental screen's objects: four small providers forward to the parent's getters,
 * a single TelbeRelFeature is built from them, and attach copies that feature and the parent's
 * presenter into a TelbeRelFragment. Each parent getter is wrapped in Objects.requireNonNull, so a
 * null from the parent surfaces as a NullPointerException with the given message instead of a null
 * reaching the fragment.
 */
package app.screen;

import java.util.Objects;

import javax.inject.Provider;

import app.api.JetApi;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import dagger.internal.DoubleCheck;
import flight.FlightSearchCallbacks;
import flight.FlightSearchState;

/**
 * Builds the jet rental screen's graph from ScreenComponent2. The providers read the parent
 * lazily, on get().
 */
public final class ScreenComponent implements ScreenListener {
    public ResourcesProvider resourcesProvider;
    public ServicesProvider servicesProvider;
    public PrefsProvider prefsProvider;
    public UserProvider userProvider;
    public Provider<TelbeRelFeature> viewModelProvider;
    public final ScreenComponent2 parent;

    public ScreenComponent(ScreenComponent2 screenDependencies) {
        this.parent = screenDependencies;
        // The four providers are created before the feature provider because its factory takes
        // them as arguments.
        this.servicesProvider = new ServicesProvider(screenDependencies);
        this.resourcesProvider = new ResourcesProvider(screenDependencies);
        this.userProvider = new UserProvider(screenDependencies);
        PrefsProvider prefs = new PrefsProvider(screenDependencies);
        this.prefsProvider = prefs;
        // DoubleCheck keeps one TelbeRelFeature for this component, so every fragment attached
        // through it shares the same view model.
        this.viewModelProvider = DoubleCheck.provider(new TelbeRelFeatureFactory(this.servicesProvider, this.resourcesProvider, this.userProvider, prefs));
    }

    @Override
    public void attach(TelbeRelFragment telbeRelFragment) {
        telbeRelFragment.viewModel = this.viewModelProvider.get();
        telbeRelFragment.router = Objects.requireNonNull(this.parent.getPresenter(), "Cannot return null from a non-@Nullable component method");
        // Only checks that the parent's navigator is non-null; the value is not assigned to the
        // fragment.
        Objects.requireNonNull(this.parent.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Supplies JetApi from the parent's getImageLoader, asking the parent anew on every get().
     */
    public static final class ServicesProvider implements Provider<JetApi> {
        public final ScreenComponent2 parent;

        public ServicesProvider(ScreenComponent2 screenDependencies) {
            this.parent = screenDependencies;
        }

        @Override
        public JetApi get() {
            return Objects.requireNonNull(this.parent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies FlightSearchState from the parent's getRepository on each get().
     */
    public static final class ResourcesProvider implements Provider<FlightSearchState> {
        public final ScreenComponent2 parent;

        public ResourcesProvider(ScreenComponent2 screenDependencies) {
            this.parent = screenDependencies;
        }

        @Override
        public FlightSearchState get() {
            return Objects.requireNonNull(this.parent.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies SessionStore from the parent's getNavigator on each get(), the same getter that
     * attach checks.
     */
    public static final class UserProvider implements Provider<SessionStore> {
        public final ScreenComponent2 parent;

        public UserProvider(ScreenComponent2 screenDependencies) {
            this.parent = screenDependencies;
        }

        @Override
        public SessionStore get() {
            return Objects.requireNonNull(this.parent.getNavigator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies ErrorHandler from the parent's getAnalytics on each get().
     */
    public static final class PrefsProvider implements Provider<ErrorHandler> {
        public final ScreenComponent2 parent;

        public PrefsProvider(ScreenComponent2 screenDependencies) {
            this.parent = screenDependencies;
        }

        @Override
        public ErrorHandler get() {
            return Objects.requireNonNull(this.parent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
