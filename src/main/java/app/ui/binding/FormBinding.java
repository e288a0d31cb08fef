/*
 * View binding for a form with a LinearLayout root, a text input, an avatar image, two inner
 * panels, a divider and a label. The constructor stores each view as given, and getRoot returns
 * the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final ShapeableImageView avatar;
    /**
     * contentPanel and footerPanel are separate LinearLayouts inside the root. Each is stored
     * exactly as it was passed in.
     */
    @NonNull
    public final LinearLayout contentPanel;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    public FormBinding(@NonNull LinearLayout root, @NonNull TextInputEditText input, @NonNull ShapeableImageView avatar, @NonNull LinearLayout contentPanel, @NonNull LinearLayout footerPanel, @NonNull View divider, @NonNull TextView label) {
        this.root = root;
        this.input = input;
        this.avatar = avatar;
        this.contentPanel = contentPanel;
        this.footerPanel = footerPanel;
        this.divider = divider;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
