/*
 * Gives typed access to the item_language row: a TextView under tv_name and an ImageView under
 * iv_selected, inside a LinearLayout root. Either inflate overload creates the layout and passes
 * its root to bind. bind is the only path to the private constructor, so every instance has both
 * views found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/item_language.xml: holds the views the screen looks up by id.
 */
public final class SelectableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivSelected;

    private SelectableBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivSelected) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the row gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater only borrows the parent's layout params. The
        // addView below does the attaching, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static SelectableBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so after a break it holds the missing view's id.
        // For example, with no iv_selected, tvName has been found but the message names
        // iv_selected.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // Throws ClassCastException unless the top view of the layout is a LinearLayout.
            return new SelectableBinding((LinearLayout) rootView, tvName, ivSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
