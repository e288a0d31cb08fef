/*
 * Wraps a layout that is a single MaterialButton. getRoot returns that button, typed as
 * MaterialButton instead of View.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton button;
    @Override
    public final MaterialButton getRoot() {
        return this.button;
    }

    public ButtonBinding(MaterialButton button) {
        this.button = button;
    }
}
