/*
 * Fills GarnoTraFragment's component field with the AccountPickerController that the dependencies
 * return, on each inject call.
 */
package app.garnoTra;

import java.util.Objects;

import com.landedor.replenishment.AccountPickerController;

public final class GarnoTraComponentImpl implements GarnoTraComponent {
    public final GarnoTraDependencies dependencies;

    public GarnoTraComponentImpl(GarnoTraDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void inject(GarnoTraFragment target) {
        AccountPickerController component = this.dependencies.component();
        // A null controller throws NullPointerException here, before the fragment's field is
        // touched.
        Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
        target.component = component;
    }
}
