/*
 * Inflates the small error state layout and binds its message text. The root LinearLayout fills
 * both the root and the layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class SmallErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView message;

    public SmallErrorBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout, @NonNull TextView message) {
        this.root = root;
        this.layout = layout;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SmallErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root, which is added to parent by hand. parent
        // must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_small_error_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root must be a LinearLayout, otherwise this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) root;
        TextView message = (TextView) ViewBindings.findChildViewById(root, R.id.tv_message);
        // tv_message is the only required child, so its ID is the only one the exception can name.
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_message)));
        }
        // layout is passed twice because the root is also the layout field.
        return new SmallErrorBinding(layout, layout, message);
    }
}
