/*
 * Injects CryptoRepInfoFragment with the AccountPickerController that getDependencies() returns,
 * read anew on each call.
 */
package ui.cryptorepinfo;

import java.util.Objects;

import com.landedor.replenishment.AccountPickerController;

public final class CryptoRepInfoComponentImpl implements CryptoRepInfoComponent {
    public final CryptoRepInfoDependencies dependencies;

    public CryptoRepInfoComponentImpl(CryptoRepInfoDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void inject(CryptoRepInfoFragment fragment) {
        AccountPickerController controller = this.dependencies.getDependencies();
        // The check runs before the assignment, so a null result throws and leaves the fragment's
        // field as it was.
        Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
        fragment.dependencies = controller;
    }
}
