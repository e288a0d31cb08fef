/*
 * Binds the saved requisites sheet. inflate creates the layout without attaching it and passes its
 * root to bind. bind looks up the empty-state TextView and then the requisites RecyclerView by id.
 * Both are required, and the first one not found makes bind throw NullPointerException naming its
 * resource id. The root must be a LinearLayout to pass the final cast.
 */
package requisitesbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * The saved requisites sheet: the list and a label when there are none.
 */
public final class FragmentSavedRequisitesBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RecyclerView rvRequisites;

    private FragmentSavedRequisitesBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty, @NonNull RecyclerView rvRequisites) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
        this.rvRequisites = rvRequisites;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedRequisitesBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedRequisitesBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; when attachToParent is true, the root is added on the next
        // line, so bind sees the same tree either way.
        View root = inflater.inflate(R.layout.fragment_saved_requisites_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedRequisitesBottomBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the view that was missing. For
        // example, if only rv_requisites is absent, tv_empty is found, id becomes rv_requisites,
        // and the message names that id.
        missingId: {
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.rv_requisites;
            RecyclerView rvRequisites = ViewBindings.findChildViewById(rootView, id);
            if (rvRequisites == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws ClassCastException here instead of the
            // missing-view error.
            return new FragmentSavedRequisitesBottomBinding((LinearLayout) rootView, tvEmpty, rvRequisites);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
