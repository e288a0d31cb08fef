/*
 * Binding for a layout whose root view is itself the label TextView. It can inflate the layout or
 * wrap an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import landedor.com.R;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final TextView label;

    public LabelBinding(@NonNull TextView label) {
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return label;
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated view rather than the parent, so
        // bind receives the layout root. The parent is still used to create layout params when it
        // is not null.
        View root = inflater.inflate(R.layout.item_label, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a TextView, otherwise this cast throws ClassCastException.
        return new LabelBinding((TextView) rootView);
    }
}
