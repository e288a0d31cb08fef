package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * The button itself is the root.
 */
public final class ButtonBinding implements v4.a_2 {
    public final MaterialButton button;
    @Override
    public final View getRoot() {
        return this.button;
    }

    public ButtonBinding(MaterialButton button) {
        this.button = button;
    }
}
