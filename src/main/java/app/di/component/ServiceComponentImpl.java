/*
 * Injects the search help center screen. accept hands a fragment to the injector, which sets its
 * presenter from a cached provider and its article click listener from the dependencies'
 * preferences. The presenter is built on the first injection, from the network client and the
 * feature API fetched through two small providers. It is then reused for every later fragment of
 * the same component. A null from any of these dependency getters throws NullPointerException with
 * the shown message.
 */
package app.di.component;

import java.util.Objects;

import app.api.HelpCenterService;

import app.dialog.ErrorHandler;

import helpcenter2.SearchHelpCenterFragment;

import helpcenter2.SearchHelpCenterPresenter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ServiceComponentImpl implements LaunchCommandReceiver {

    public final LaunchDependencies component;

    public Provider<SearchHelpCenterPresenter> providerD;

    public ServiceComponentImpl(LaunchDependencies componentImpl) {
        this.component = componentImpl;
        // initialize runs inside the constructor, so providerD is set before any accept call can
        // reach providerD.get().
        this.initialize();
    }

    /**
     * Providers B and A must exist before providerD is built, because the presenter is made from them.
     * DoubleCheck gives one presenter per component.
     */
    private void initialize() {
        ProviderB providerB = new ProviderB(component);
        // The lambda below captures the locals providerB and providerA, not these fields, so
        // reassigning the fields later does not change where the presenter's arguments come from.
        this.providerB = providerB;
        ProviderA providerA = new ProviderA(component);
        this.providerA = providerA;
        // The lambda runs only on the first get, so the null checks and casts of the two providers
        // first fire then, not at construction.
        this.providerD = DoubleCheck.provider(() -> new SearchHelpCenterPresenter((HelpCenterService) providerB.get(), (ErrorHandler) providerA.get()));
    }

    @Override
    public void accept(SearchHelpCenterFragment instance) {
        this.injectSearchHelpCenterFragment(instance);
    }

    private SearchHelpCenterFragment injectSearchHelpCenterFragment(SearchHelpCenterFragment object) {
        object.presenter = providerD.get();
        // Preferences are read from the dependencies on every injection and are not cached like
        // the presenter.
        object.articleClickListener =
                Objects.requireNonNull(component.getPreferences(), "Cannot return null from a non-@Nullable component method");
        return object;
    }

    public ProviderA providerA;

    public ProviderB providerB;

    /**
     * A raw Provider that returns Object; the cast to ErrorHandler happens in the presenter
     * lambda, so a mismatched type fails there when the presenter is first built.
     */
    public static final class ProviderA implements Provider {

        public final LaunchDependencies component;

        public ProviderA(LaunchDependencies componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(component.getFeatureApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The cast to HelpCenterService likewise happens in the presenter lambda, not here.
     */
    public static final class ProviderB implements Provider {

        public final LaunchDependencies component;

        public ProviderB(LaunchDependencies componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(component.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
