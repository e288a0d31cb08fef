/*
 * View binding for a button row: a LinearLayout container holding a MaterialButton, an image
 * button and a label.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
    /**
     * The only constructor sets kind to 0.
     */
    public final int kind;
    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View primaryButton;
    @NonNull
    public final View secondaryButton;
    @NonNull
    public final TextView label;

    public ButtonRowBinding(@NonNull LinearLayout container, @NonNull MaterialButton primaryButton, @NonNull AppCompatImageButton secondaryButton, @NonNull TextView label) {
        this.kind = 0;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Kind 0 and any value other than 1 return through getContainer. Kind 1 casts to
        // ConstraintLayout instead.
        switch (this.kind) {
            case 0: {
                return getContainer();
            }
            case 1: {
                return (ConstraintLayout) this.container;
            }
            default: {
                return getContainer();
            }
        }
    }

    @NonNull
    public final LinearLayout getContainer() {
        // Both branches cast the container to LinearLayout, so a container of any other type would
        // throw ClassCastException.
        switch (this.kind) {
            case 0: {
                return (LinearLayout) this.container;
            }
            default: {
                return (LinearLayout) this.container;
            }
        }
    }
}
