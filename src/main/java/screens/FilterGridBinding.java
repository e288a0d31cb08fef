/*
 * Wraps the fragment_jet_description_page layout. inflate builds the view tree unattached, adds it
 * to the parent when asked, and passes it to bind. bind finds each included row by id, wraps it
 * with TitleValueBinding.bind, then builds the binding with the FrameLayout root. Code that
 * already holds the inflated view calls bind directly.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.TitleValueBinding;

import landedor.com.R;

/**
 * The seven rows of the jet description page (class, producer, range, speed, seats, trunk
 * volume, cabin height) are nested bindings, not views. getRoot returns only the FrameLayout.
 */
public final class FilterGridBinding implements ViewBinding {
    public final TitleValueBinding jetClass;
    public final TitleValueBinding jetProducer;
    public final TitleValueBinding flightRange;
    public final TitleValueBinding speed;
    public final TitleValueBinding seatsCount;
    public final TitleValueBinding trunkVolume;
    public final TitleValueBinding cabinHeight;
    public final FrameLayout rootView;

    /**
     * All seven rows share one type, so the compiler cannot catch a swap. Each row must get the
     * binding in its own position.
     */
    public FilterGridBinding(FrameLayout root, TitleValueBinding jetClass, TitleValueBinding jetProducer, TitleValueBinding flightRange, TitleValueBinding speed, TitleValueBinding seatsCount, TitleValueBinding trunkVolume, TitleValueBinding cabinHeight) {
        this.rootView = root;
        this.jetClass = jetClass;
        this.jetProducer = jetProducer;
        this.flightRange = flightRange;
        this.speed = speed;
        this.seatsCount = seatsCount;
        this.trunkVolume = trunkVolume;
        this.cabinHeight = cabinHeight;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FilterGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params, while the
        // returned view is still the inflated root and not the parent.
        View root = inflater.inflate(R.layout.fragment_jet_description_page, parent, false);
        // With attachToParent true, parent must be non-null despite @Nullable, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the seven included rows in field order; the first one missing throws
     * NullPointerException naming its id.
     */
    @NonNull
    public static FilterGridBinding bind(@NonNull View rootView) {
        // id always holds the id being searched for, so after a break it names the missing view in
        // the message.
        int id;
        // The labeled block lets all seven checks share the single throw after it; reaching the
        // return skips that throw.
        missingId: {
            id = R.id.jet_class;
            View jetClassView = ViewBindings.findChildViewById(rootView, id);
            if (jetClassView == null) {
                break missingId;
            }
            // Each row is wrapped as soon as it is found, so its inner binding is built before the
            // next row's id is checked.
            TitleValueBinding jetClass = TitleValueBinding.bind(jetClassView);
            id = R.id.jet_producer;
            View jetProducerView = ViewBindings.findChildViewById(rootView, id);
            if (jetProducerView == null) {
                break missingId;
            }
            TitleValueBinding jetProducer = TitleValueBinding.bind(jetProducerView);
            id = R.id.flight_range;
            View flightRangeView = ViewBindings.findChildViewById(rootView, id);
            if (flightRangeView == null) {
                break missingId;
            }
            TitleValueBinding flightRange = TitleValueBinding.bind(flightRangeView);
            id = R.id.speed;
            View speedView = ViewBindings.findChildViewById(rootView, id);
            if (speedView == null) {
                break missingId;
            }
            TitleValueBinding speed = TitleValueBinding.bind(speedView);
            id = R.id.seats_count;
            View seatsCountView = ViewBindings.findChildViewById(rootView, id);
            if (seatsCountView == null) {
                break missingId;
            }
            TitleValueBinding seatsCount = TitleValueBinding.bind(seatsCountView);
            id = R.id.trunk_volume;
            View trunkVolumeView = ViewBindings.findChildViewById(rootView, id);
            if (trunkVolumeView == null) {
                break missingId;
            }
            TitleValueBinding trunkVolume = TitleValueBinding.bind(trunkVolumeView);
            id = R.id.cabin_height;
            View cabinHeightView = ViewBindings.findChildViewById(rootView, id);
            if (cabinHeightView == null) {
                break missingId;
            }
            TitleValueBinding cabinHeight = TitleValueBinding.bind(cabinHeightView);
            // The FrameLayout cast happens only after all seven rows are found, and it throws
            // ClassCastException for any other root type.
            return new FilterGridBinding((FrameLayout) rootView, jetClass, jetProducer, flightRange, speed, seatsCount, trunkVolume, cabinHeight);
        }
        // The message is the fixed prefix joined by String.concat with the full resource name of
        // the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
