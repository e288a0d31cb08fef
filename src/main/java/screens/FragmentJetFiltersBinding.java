/*
 * Binds the jet filters screen's layout to sixteen typed fields. inflate builds the view tree
 * without attaching it and passes the root to bind. bind looks up fifteen child views by id in a
 * fixed order and constructs the binding only after all of them are found. The root itself must be
 * a LinearLayout. The child fields are public and final, so screen code reads them straight from
 * the binding; the root is reached through getRoot.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import landedor.com.R;

/**
 * Binding for layout/fragment_jet_filters.xml: holds the views the jet filters screen looks up by id.
 */
public final class FragmentJetFiltersBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot, typed as LinearLayout to match the
     * cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final TextView tvReset;

    /**
     * clClass and tvClass, like clProducer and tvProducer below, are container-then-text pairs;
     * bind looks up each container before its text.
     */
    @NonNull
    public final ConstraintLayout clClass;

    @NonNull
    public final TextView tvClass;

    @NonNull
    public final ConstraintLayout clProducer;

    @NonNull
    public final TextView tvProducer;

    /**
     * Each range section is a FrameLayout followed by a min TextView, a max TextView and a
     * RangeSlider; the cabin height fields below repeat this shape.
     */
    @NonNull
    public final FrameLayout flNumberOfSeats;

    @NonNull
    public final TextView tvNumberOfSeatsMin;

    @NonNull
    public final TextView tvNumberOfSeatsMax;

    @NonNull
    public final RangeSlider sliderNumberOfSeats;

    @NonNull
    public final FrameLayout flCabinHeight;

    @NonNull
    public final TextView tvCabinHeightMin;

    @NonNull
    public final TextView tvCabinHeightMax;

    @NonNull
    public final RangeSlider sliderCabinHeight;

    @NonNull
    public final MaterialButton btnApply;

    /**
     * Private, so instances come only from bind, where every argument is a view that was found.
     * The argument order matches the lookup order in bind.
     */
    private FragmentJetFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull TextView tvReset, @NonNull ConstraintLayout clClass, @NonNull TextView tvClass, @NonNull ConstraintLayout clProducer, @NonNull TextView tvProducer, @NonNull FrameLayout flNumberOfSeats, @NonNull TextView tvNumberOfSeatsMin, @NonNull TextView tvNumberOfSeatsMax, @NonNull RangeSlider sliderNumberOfSeats, @NonNull FrameLayout flCabinHeight, @NonNull TextView tvCabinHeightMin, @NonNull TextView tvCabinHeightMax, @NonNull RangeSlider sliderCabinHeight, @NonNull MaterialButton btnApply) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvReset = tvReset;
        this.clClass = clClass;
        this.tvClass = tvClass;
        this.clProducer = clProducer;
        this.tvProducer = tvProducer;
        this.flNumberOfSeats = flNumberOfSeats;
        this.tvNumberOfSeatsMin = tvNumberOfSeatsMin;
        this.tvNumberOfSeatsMax = tvNumberOfSeatsMax;
        this.sliderNumberOfSeats = sliderNumberOfSeats;
        this.flCabinHeight = flCabinHeight;
        this.tvCabinHeightMin = tvCabinHeightMin;
        this.tvCabinHeightMax = tvCabinHeightMax;
        this.sliderCabinHeight = sliderCabinHeight;
        this.btnApply = btnApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJetFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout root's own layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJetFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, only lends layout params; attaching is a separate step
        // below, taken only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_jet_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentJetFiltersBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block, so the error path after it still knows which
        // lookup failed.
        int id;
        missingId: {
            // For example, if tv_reset is absent: btn_back is found, id becomes tv_reset, the
            // lookup returns null, and the break leaves id on tv_reset for the message.
            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // The class pair is looked up container first, then its text, and the producer pair
            // follows in the same order.
            id = R.id.cl_class;
            ConstraintLayout clClass = ViewBindings.findChildViewById(rootView, id);
            if (clClass == null) {
                break missingId;
            }

            id = R.id.tv_class;
            TextView tvClass = ViewBindings.findChildViewById(rootView, id);
            if (tvClass == null) {
                break missingId;
            }

            id = R.id.cl_producer;
            ConstraintLayout clProducer = ViewBindings.findChildViewById(rootView, id);
            if (clProducer == null) {
                break missingId;
            }

            id = R.id.tv_producer;
            TextView tvProducer = ViewBindings.findChildViewById(rootView, id);
            if (tvProducer == null) {
                break missingId;
            }

            // The seat-count section is looked up container first, then the min text, the max text
            // and the slider.
            id = R.id.fl_number_of_seats;
            FrameLayout flNumberOfSeats = ViewBindings.findChildViewById(rootView, id);
            if (flNumberOfSeats == null) {
                break missingId;
            }

            id = R.id.tv_number_of_seats_min;
            TextView tvNumberOfSeatsMin = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfSeatsMin == null) {
                break missingId;
            }

            id = R.id.tv_number_of_seats_max;
            TextView tvNumberOfSeatsMax = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfSeatsMax == null) {
                break missingId;
            }

            id = R.id.slider_number_of_seats;
            RangeSlider sliderNumberOfSeats = ViewBindings.findChildViewById(rootView, id);
            if (sliderNumberOfSeats == null) {
                break missingId;
            }

            // The cabin height section follows the same four-step order as the seat-count section
            // above.
            id = R.id.fl_cabin_height;
            FrameLayout flCabinHeight = ViewBindings.findChildViewById(rootView, id);
            if (flCabinHeight == null) {
                break missingId;
            }

            id = R.id.tv_cabin_height_min;
            TextView tvCabinHeightMin = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinHeightMin == null) {
                break missingId;
            }

            id = R.id.tv_cabin_height_max;
            TextView tvCabinHeightMax = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinHeightMax == null) {
                break missingId;
            }

            id = R.id.slider_cabin_height;
            RangeSlider sliderCabinHeight = ViewBindings.findChildViewById(rootView, id);
            if (sliderCabinHeight == null) {
                break missingId;
            }

            // btn_apply is the last lookup, so a layout missing only this button fails after all
            // fourteen earlier views were found.
            id = R.id.btn_apply;
            MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            // The lookups above do not check the root's type; a root other than a LinearLayout
            // throws ClassCastException here rather than NullPointerException.
            return new FragmentJetFiltersBinding((LinearLayout) rootView, btnBack, tvReset, clClass, tvClass, clProducer, tvProducer, flNumberOfSeats, tvNumberOfSeatsMin, tvNumberOfSeatsMax, sliderNumberOfSeats, flCabinHeight, tvCabinHeightMin, tvCabinHeightMax, sliderCabinHeight, btnApply);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
