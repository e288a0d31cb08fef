/*
 * Holds two ElevatedButton views. getRoot returns the primary button, so the secondary button can
 * be reached only through its field, never through getRoot.
 */
package app.databinding;

import android.view.View;

import com.landedor.global.widgets.ElevatedButton;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
    public final ElevatedButton primaryButton;
    public final ElevatedButton secondaryButton;
    @Override
    public final View getRoot() {
        return this.primaryButton;
    }

    public ButtonPairBinding(ElevatedButton primaryButton, ElevatedButton secondaryButton) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
