/*
 * Binds the accepted order status layout: a TextView title and a summary section that is itself
 * bound with AddressDetailsBinding. inflate always inflates unattached and calls bind, which
 * resolves the title, then the summary's root view, and wraps that view in its own nested binding
 * before building this one. The constructor is private, so bind is the only way to get an
 * instance.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for fragment_accepted_order_status.xml: title, summary.
 */
public final class FragmentAcceptedOrderStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * A nested binding over the layout_summary view; the summary's child views are reached through
     * its fields.
     */
    @NonNull
    public final AddressDetailsBinding summary;

    private FragmentAcceptedOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull AddressDetailsBinding summary) {
        this.rootView = rootView;
        this.title = title;
        this.summary = summary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAcceptedOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAcceptedOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_accepted_order_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static FragmentAcceptedOrderStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.layout_summary;
            View summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            // Only the summary's root view is checked here; any check of its own children is left
            // to AddressDetailsBinding.bind.
            AddressDetailsBinding summary = AddressDetailsBinding.bind(summaryView);
            return new FragmentAcceptedOrderStatusBinding((LinearLayout) rootView, title, summary);
        }
        // Reached only by a break, with id set to the lookup that failed: R.id.layout_summary when
        // the title exists but the summary does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
