/*
 * Binds the waiting order status layout, whose one bound child, layout_holder, is wrapped in an
 * AddressDetailsBinding. inflate inflates without attaching, adds the root to the parent only when
 * asked, then calls bind. bind finds the holder view, builds the nested binding from it and then
 * this one through the private constructor.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for fragment_waiting_order_status.xml: layoutHolder.
 */
public final class FragmentWaitingOrderStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding: the holder's own views are reached as layoutHolder's fields.
     */
    @NonNull
    public final AddressDetailsBinding layoutHolder;

    private FragmentWaitingOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull AddressDetailsBinding layoutHolder) {
        this.rootView = rootView;
        this.layoutHolder = layoutHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWaitingOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWaitingOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand below rather than by the inflater, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_waiting_order_status, parent, false);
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
    public static FragmentWaitingOrderStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With this single lookup, the only id the error below can name is layout_holder;
            // checks of the holder's children are left to AddressDetailsBinding.bind.
            id = R.id.layout_holder;
            View layoutHolderView = ViewBindings.findChildViewById(rootView, id);
            if (layoutHolderView == null) {
                break missingId;
            }
            AddressDetailsBinding layoutHolder = AddressDetailsBinding.bind(layoutHolderView);
            // The cast assumes the layout's root is a LinearLayout.
            return new FragmentWaitingOrderStatusBinding((LinearLayout) rootView, layoutHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
