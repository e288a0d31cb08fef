/*
 * Builds the ServicesFeature for ServicesFragment from a RootParent and fills the fragment's
 * session and navigator fields. ItemProvider reads a FeatureResolver from the parent. A memoized
 * lambda passes that resolver to ServicesFeature, so the feature is created once per component, on
 * first injection.
 */
package app.detail;

import dagger.internal.DoubleCheck;
import app.services.ServicesFeature;
import app.services.ServicesFragment;
import app.storage.SessionStore;
import app.navigation.Navigator;
import feature.model.FeatureResolver;

import java.util.Objects;

import javax.inject.Provider;

public final class DetailComponent implements DetailInjector {
    public final RootParent component;
    public ItemProvider itemProvider;
    public Provider<ServicesFeature> viewModelProvider;

    public DetailComponent(RootParent parent) {
        component = parent;
        // ItemProvider only stores the parent; getUser is first called when
        // viewModelProvider.get() runs.
        itemProvider = new ItemProvider(parent);
        // itemProvider must be assigned first.
        viewModelProvider = DoubleCheck.provider(() -> new ServicesFeature(itemProvider.get()));
    }

    @Override
    public final void injectMembers(ServicesFragment unpaidChargeFragment) {
        // The feature is memoized, but getConfig and getNavigator below are read from the parent
        // on every injection.
        unpaidChargeFragment.store = viewModelProvider.get();
        SessionStore sessionStore = component.getConfig();
        // A null session throws before userSession or navigator is set, while store is already
        // assigned.
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        unpaidChargeFragment.userSession = sessionStore;
        Navigator navigator = component.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        unpaidChargeFragment.navigator = navigator;
    }

    public static final class ItemProvider implements Provider<FeatureResolver> {
        public final RootParent component;

        public ItemProvider(RootParent parent) {
            component = parent;
        }

        @Override
        public final FeatureResolver get() {
            // The resolver comes from the parent's getUser on every call.
            FeatureResolver resolver = component.getUser();
            Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
            return resolver;
        }
    }
}
