/*
 * Wraps the layout_continue_block layout, a LinearLayout root holding two TextViews and a
 * MaterialButton, with one field for each. Either inflate overload creates the views and calls
 * bind. bind looks up the three ids in order and builds the binding only when all of them exist.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding of R.layout.layout_continue_block: the root and the views the screen looks up by id.
 */
public final class LayoutContinueBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final MaterialButton button;

    /**
     * Private, so the only way in is bind, which has already confirmed all three views are
     * non-null.
     */
    private LayoutContinueBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle, @NonNull TextView amountText, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.amountText = amountText;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContinueBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout params are not resolved against a container
        // and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContinueBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, since inflate with attachToRoot true
        // would return the parent instead of this layout's root; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.layout_continue_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static LayoutContinueBlockBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the id just tried. For example, if
        // amount_text is absent, subtitle is found, id is left as amount_text, and the code after
        // the block names amount_text.
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The only normal exit from bind; the cast fails with ClassCastException if the
            // layout's root is not a LinearLayout.
            return new LayoutContinueBlockBinding((LinearLayout) rootView, subtitle, amountText, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
