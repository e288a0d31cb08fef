/*
 * Binds a title and value row with a divider, inside a LinearLayout root. bind finds the three
 * children by ID in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class TitleValueBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;
    @NonNull
    public final View divider;

    public TitleValueBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView value, @NonNull View divider) {
        // The constructor always sets kind 1.
        this.kind = 1;
        this.root = root;
        this.title = title;
        this.value = value;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches delegate to getContainer, and both branches there return root, so the
        // result is the same for any kind.
        switch (this.kind) {
            case 0: {
                return getContainer();
            }
            default: {
                return getContainer();
            }
        }
    }

    @NonNull
    public final LinearLayout getContainer() {
        switch (this.kind) {
            case 0: {
                return this.root;
            }
            default: {
                return this.root;
            }
        }
    }

    @NonNull
    public static TitleValueBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, a row that has tv_title and tv_value but
        // no view_divider reports view_divider.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (title != null) {
                id = R.id.tv_value;
                TextView value = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value);
                if (value != null) {
                    id = R.id.view_divider;
                    // The divider is looked up as a plain View, so any view type with this ID is
                    // accepted.
                    View divider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
                    if (divider != null) {
                        // rootView must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        return new TitleValueBinding((LinearLayout) rootView, title, value, divider);
                    }
                }
            }
            // Only reached after a failed lookup, so the throw below always has the ID of the
            // missing view.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
