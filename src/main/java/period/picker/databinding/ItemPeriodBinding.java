/*
 * Binds one period row's layout to its title TextView and its selection ImageView. inflate creates
 * the view tree without attaching it and passes the root to bind. bind finds the two children by
 * id, one after the other, and builds the binding only when both exist. Otherwise it throws
 * NullPointerException naming the first id it could not find.
 */
package period.picker.databinding;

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
 * One period row: its title and a mark when it is the selected one.
 */
public final class ItemPeriodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSelected;

    private ItemPeriodBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivSelected) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, only supplies layout params here; attaching to it is done
        // separately, and only when asked.
        View root = inflater.inflate(R.layout.item_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPeriodBinding bind(@NonNull View rootView) {
        int id;
        // tv_title is tried before iv_selected, so when both are absent the error names tv_title.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // Both children were found above, but the root must also be a LinearLayout, or this
            // cast throws ClassCastException.
            return new ItemPeriodBinding((LinearLayout) rootView, tvTitle, ivSelected);
        }
        // Reached only through a break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
