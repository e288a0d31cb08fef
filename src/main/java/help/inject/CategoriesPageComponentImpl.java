/*
 * Injects a CategoriesPageFragment from a ScreenComponent. It builds a new CategoriesPageFeature
 * from the component's network client and error handler, then sets the fragment's listener to the
 * component's preferences callback.
 */
package help.inject;

import app.api.HelpCenterService;
import app.dialog.ErrorHandler;
import app.help.categories.CategoriesPageFeature;
import app.help.categories.CategoriesPageFragment;
import helpcenter.HelpCenterCallback;

import java.util.Objects;

public final class CategoriesPageComponentImpl implements DetailsInjector {

    public final ScreenComponent component;

    public CategoriesPageComponentImpl(ScreenComponent screenComponent) {
        this.component = screenComponent;
    }

    @Override // help.inject.DetailsInjector
    public final void inject(CategoriesPageFragment categoriesPageFragment) {
        HelpCenterService networkClient = this.component.getNetworkClient();
        Objects.requireNonNull(networkClient, "Cannot return null from a non-@Nullable component method");
        ErrorHandler featureApi = this.component.getFeatureApi();
        // Both feature dependencies are null-checked before the feature is built, so a null from
        // either throws before the fragment's feature field changes.
        Objects.requireNonNull(featureApi, "Cannot return null from a non-@Nullable component method");
        categoriesPageFragment.feature = new CategoriesPageFeature(networkClient, featureApi);
        HelpCenterCallback preferences = this.component.getPreferences();
        // A null callback throws here, after the fragment's feature field has already been
        // assigned.
        Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method");
        categoriesPageFragment.listener = preferences;
    }
}
