/*
 * Gives typed access to a layout whose FrameLayout root holds a single TextView with id label.
 * inflate builds it and passes the root to bind, which checks that one id and throws
 * NullPointerException naming it if absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * A statement chip (a period or a format): one label.
 */
public final class ItemViewHolder implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView label;

    private ItemViewHolder(@NonNull FrameLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is item_statement_chip, whose name does not match the class's. It is
        // inflated detached so bind receives the chip's own root.
        View root = inflater.inflate(R.layout.item_statement_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a FrameLayout throws ClassCastException after
            // label is found.
            return new ItemViewHolder((FrameLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
