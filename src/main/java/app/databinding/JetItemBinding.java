/*
 * Gives typed access to the item_jet row: the root LinearLayout, an ImageView preview and five
 * TextViews for name, seats, flight time, cabin height and price. Either inflate overload inflates
 * the layout and hands the root to bind, which looks the six children up in order. bind calls the
 * private constructor only when all six exist. Instances hold just these final view references, so
 * one binding belongs to one inflated row.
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
 * One jet of the jets list (item_jet): photo, name, seats, flight time, cabin height and price.
 */
public final class JetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSeats;
    @NonNull
    public final TextView tvFlightTime;
    @NonNull
    public final TextView tvCabinHeight;
    @NonNull
    public final TextView tvPrice;

    private JetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPreview, @NonNull TextView tvName, @NonNull TextView tvSeats, @NonNull TextView tvFlightTime, @NonNull TextView tvCabinHeight, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.tvName = tvName;
        this.tvSeats = tvSeats;
        this.tvFlightTime = tvFlightTime;
        this.tvCabinHeight = tvCabinHeight;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false applies the parent's layout
        // params while leaving the view detached. addView below does the attaching, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_jet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static JetItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, and on a null result the break skips the
        // constructor with id still naming that view. For example, a layout with no tv_seats stops
        // at the third lookup, and the message carries the tv_seats resource name.
        missingId: {
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_seats;
            TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
            if (tvSeats == null) {
                break missingId;
            }

            id = R.id.tv_flight_time;
            TextView tvFlightTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightTime == null) {
                break missingId;
            }

            id = R.id.tv_cabin_height;
            TextView tvCabinHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinHeight == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new JetItemBinding((LinearLayout) rootView, ivPreview, tvName, tvSeats, tvFlightTime, tvCabinHeight, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
