/*
 * Binds the declined-order status screen: a message text plus an address form that has its own
 * binding. inflate builds R.layout.fragment_decline_order_status and delegates to bind. bind finds
 * the text view, then finds the container holding the form and turns it into an
 * AddressFormBinding. Callers reach the form's views through layoutHolder rather than through
 * fields on this class.
 */
package com.landedor.card_order.databinding;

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
import order.binding.AddressFormBinding;

/**
 * Binding for fragment_decline_order_status.xml: tvMessageDescription, layoutHolder.
 */
public final class FragmentDeclineOrderStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMessageDescription;

    /**
     * A nested binding rather than a view; it is built from the layout_holder view during bind.
     */
    @NonNull
    public final AddressFormBinding layoutHolder;

    private FragmentDeclineOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessageDescription, @NonNull AddressFormBinding layoutHolder) {
        this.rootView = rootView;
        this.tvMessageDescription = tvMessageDescription;
        this.layoutHolder = layoutHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeclineOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeclineOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always receives the standalone root, then added to parent
        // only on request.
        View root = inflater.inflate(R.layout.fragment_decline_order_status, parent, false);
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
    public static FragmentDeclineOrderStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_message_description;
            TextView tvMessageDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageDescription == null) {
                break missingId;
            }
            id = R.id.layout_holder;
            // Found as a plain View because only the nested binding needs its type.
            View layoutHolderView = ViewBindings.findChildViewById(rootView, id);
            if (layoutHolderView == null) {
                break missingId;
            }
            // Runs only after the layout_holder view was found; anything AddressFormBinding.bind
            // throws passes straight out of this method instead of through the missing-id message.
            AddressFormBinding layoutHolder = AddressFormBinding.bind(layoutHolderView);
            return new FragmentDeclineOrderStatusBinding((LinearLayout) rootView, tvMessageDescription, layoutHolder);
        }
        // Example: if tv_message_description is absent, the message names it and layout_holder is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
