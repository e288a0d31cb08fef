/*
 * Injects a CategoriesFragment by setting its searchController to the HelpCenterCallback from the
 * PaginatorProvider's getPreferences. It asks the component anew on every inject call and throws
 * NullPointerException if null comes back.
 */
package help.inject;

import app.help.categories.CategoriesFragment;
import helpcenter.HelpCenterCallback;

import java.util.Objects;

public final class CategoriesComponentImpl implements VideosInjector {

    public final PaginatorProvider component;

    public CategoriesComponentImpl(PaginatorProvider paginatorProvider) {
        this.component = paginatorProvider;
    }

    @Override // help.inject.VideosInjector
    public final void inject(CategoriesFragment categoriesFragment) {
        HelpCenterCallback preferences = this.component.getPreferences();
        Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method");
        categoriesFragment.searchController = preferences;
    }
}
