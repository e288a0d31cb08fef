/*
 * Injects a FiatRepInfoFragment by assigning the component's navigator to the fragment's component
 * field.
 */
package app.inject.sheet;

import java.util.Objects;

import com.landedor.replenishment.AccountPickerController;

public final class SheetComponentFactory implements SurveyComponent {
    public final SurveyDependencies component;

    public SheetComponentFactory(SurveyDependencies component) {
        this.component = component;
    }

    @Override
    public void inject(FiatRepInfoFragment arg) {
        // The config is fetched only to check that it is non-null; its value is not kept, and a
        // null aborts injection before the fragment is touched.
        Objects.requireNonNull(this.component.getConfig(), "Cannot return null from a non-@Nullable component method");
        // A null fragment throws here, after the config check but before the navigator is fetched.
        Objects.requireNonNull(arg);
        AccountPickerController accountPickerController = this.component.getNavigator();
        Objects.requireNonNull(accountPickerController, "Cannot return null from a non-@Nullable component method");
        arg.component = accountPickerController;
    }
}
