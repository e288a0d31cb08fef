/*
 * Binds the jet specifications page. inflate builds the layout unattached and hands its root to
 * bind. bind finds eleven included rows by id, passes each one to TitleValueBinding.bind, and
 * stores those nested bindings rather than the raw views. The root must be a FrameLayout. Unlike
 * the sibling bindings, the constructor and rootView are public, and the only inflate overload
 * takes a parent and an attach flag.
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
 * Binding for R.layout.fragment_jet_specifications_page: one included title/value row per jet
 * specification.
 */
public final class FragmentJetSpecificationsPageBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, which types it only as View.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Each row field is a nested binding; screen code reaches a row's own views through it, not
     * through this class.
     */
    @NonNull
    public final TitleValueBinding maxFlightAltitude;
    @NonNull
    public final TitleValueBinding maxTakeoffWeight;
    @NonNull
    public final TitleValueBinding crew;
    @NonNull
    public final TitleValueBinding cabinLength;
    @NonNull
    public final TitleValueBinding cabinVolume;
    @NonNull
    public final TitleValueBinding cabinWidth;
    @NonNull
    public final TitleValueBinding jetLength;
    @NonNull
    public final TitleValueBinding jetHeight;
    @NonNull
    public final TitleValueBinding wingspan;
    @NonNull
    public final TitleValueBinding engineProducer;
    @NonNull
    public final TitleValueBinding enginesCount;

    /**
     * Public, so code outside bind can build an instance from rows that are already bound, without
     * any lookup.
     */
    public FragmentJetSpecificationsPageBinding(@NonNull FrameLayout root, @NonNull TitleValueBinding maxFlightAltitude, @NonNull TitleValueBinding maxTakeoffWeight, @NonNull TitleValueBinding crew, @NonNull TitleValueBinding cabinLength, @NonNull TitleValueBinding cabinVolume, @NonNull TitleValueBinding cabinWidth, @NonNull TitleValueBinding jetLength, @NonNull TitleValueBinding jetHeight, @NonNull TitleValueBinding wingspan, @NonNull TitleValueBinding engineProducer, @NonNull TitleValueBinding enginesCount) {
        this.rootView = root;
        this.maxFlightAltitude = maxFlightAltitude;
        this.maxTakeoffWeight = maxTakeoffWeight;
        this.crew = crew;
        this.cabinLength = cabinLength;
        this.cabinVolume = cabinVolume;
        this.cabinWidth = cabinWidth;
        this.jetLength = jetLength;
        this.jetHeight = jetHeight;
        this.wingspan = wingspan;
        this.engineProducer = engineProducer;
        this.enginesCount = enginesCount;
    }

    /**
     * Declared to return View, although the field and the cast in bind both use FrameLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentJetSpecificationsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, is passed only for layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_jet_specifications_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the included rows in field order; the first one missing throws NullPointerException
     * naming its id.
     */
    @NonNull
    public static FragmentJetSpecificationsPageBinding bind(@NonNull View rootView) {
        int id;
        // Each step finds a row by id, jumps to the shared error path if it is missing, and then
        // binds it. So when a later row is missing, the earlier rows were already bound before the
        // throw.
        missingId: {
            id = R.id.max_flight_altitude;
            View maxFlightAltitudeView = ViewBindings.findChildViewById(rootView, id);
            if (maxFlightAltitudeView == null) {
                break missingId;
            }
            // TitleValueBinding.bind gets the included row view that was found, not the page root.
            TitleValueBinding maxFlightAltitude = TitleValueBinding.bind(maxFlightAltitudeView);
            id = R.id.max_takeoff_weight;
            View maxTakeoffWeightView = ViewBindings.findChildViewById(rootView, id);
            if (maxTakeoffWeightView == null) {
                break missingId;
            }
            TitleValueBinding maxTakeoffWeight = TitleValueBinding.bind(maxTakeoffWeightView);
            // The remaining rows repeat the same find, check and bind steps, in the same order as
            // the constructor's parameters.
            id = R.id.crew;
            View crewView = ViewBindings.findChildViewById(rootView, id);
            if (crewView == null) {
                break missingId;
            }
            TitleValueBinding crew = TitleValueBinding.bind(crewView);
            id = R.id.cabin_length;
            View cabinLengthView = ViewBindings.findChildViewById(rootView, id);
            if (cabinLengthView == null) {
                break missingId;
            }
            TitleValueBinding cabinLength = TitleValueBinding.bind(cabinLengthView);
            id = R.id.cabin_volume;
            View cabinVolumeView = ViewBindings.findChildViewById(rootView, id);
            if (cabinVolumeView == null) {
                break missingId;
            }
            TitleValueBinding cabinVolume = TitleValueBinding.bind(cabinVolumeView);
            id = R.id.cabin_width;
            View cabinWidthView = ViewBindings.findChildViewById(rootView, id);
            if (cabinWidthView == null) {
                break missingId;
            }
            TitleValueBinding cabinWidth = TitleValueBinding.bind(cabinWidthView);
            id = R.id.jet_length;
            View jetLengthView = ViewBindings.findChildViewById(rootView, id);
            if (jetLengthView == null) {
                break missingId;
            }
            TitleValueBinding jetLength = TitleValueBinding.bind(jetLengthView);
            id = R.id.jet_height;
            View jetHeightView = ViewBindings.findChildViewById(rootView, id);
            if (jetHeightView == null) {
                break missingId;
            }
            TitleValueBinding jetHeight = TitleValueBinding.bind(jetHeightView);
            id = R.id.wingspan;
            View wingspanView = ViewBindings.findChildViewById(rootView, id);
            if (wingspanView == null) {
                break missingId;
            }
            TitleValueBinding wingspan = TitleValueBinding.bind(wingspanView);
            id = R.id.engine_producer;
            View engineProducerView = ViewBindings.findChildViewById(rootView, id);
            if (engineProducerView == null) {
                break missingId;
            }
            TitleValueBinding engineProducer = TitleValueBinding.bind(engineProducerView);
            // engines_count is the last row; a layout lacking only this row fails after the other
            // ten rows were found and bound.
            id = R.id.engines_count;
            View enginesCountView = ViewBindings.findChildViewById(rootView, id);
            if (enginesCountView == null) {
                break missingId;
            }
            TitleValueBinding enginesCount = TitleValueBinding.bind(enginesCountView);
            // The cast requires a FrameLayout root; any other type throws ClassCastException
            // instead of the missing-view error.
            return new FragmentJetSpecificationsPageBinding((FrameLayout) rootView, maxFlightAltitude, maxTakeoffWeight, crew, cabinLength, cabinVolume, cabinWidth, jetLength, jetHeight, wingspan, engineProducer, enginesCount);
        }
        // Reached only through a break, with id holding the row that was not found;
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
