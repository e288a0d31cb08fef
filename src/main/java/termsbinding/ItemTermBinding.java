/*
 * Gives typed access to a term row: the root LinearLayout, its check button and its name text.
 * inflate creates the row from R.layout.item_term and hands the root to bind. bind finds both
 * children by id and builds the binding, or throws if either is absent.
 */
package termsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding of R.layout.item_term: the root and the views the screen looks up by id.
 */
public final class ItemTermBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibChecked;

    @NonNull
    public final TextView tvName;

    public ItemTermBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibChecked, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ibChecked = ibChecked;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation, so the parent only supplies layout
        // params. Attaching is done by hand afterwards, and asking to attach with a null parent
        // fails on addView.
        View root = inflater.inflate(R.layout.item_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static ItemTermBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id still set to the lookup that
        // failed. With ib_checked found but tv_name absent, the message names tv_name.
        missingId: {
            id = R.id.ib_checked;
            ImageButton ibChecked = ViewBindings.findChildViewById(rootView, id);
            if (ibChecked == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout.
            return new ItemTermBinding((LinearLayout) rootView, ibChecked, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
