/*
 * Binds the jet search screen's layout: route and date text, the next and close buttons, a
 * popular-flights list, a loading overlay and two error views. `inflate` builds the tree from
 * `fragment_jet_rental`, and `bind` looks up the ten child views in order. The private constructor
 * then stores them with the `FrameLayout` root. An instance exists only if every lookup found its
 * view, so all public fields are non-null. The first missing id stops the lookups and throws a
 * `NullPointerException` that names it.
 */
package com.landedor.jet_rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landedor.global.widgets.ErrorState;

import landedor.com.R;

/**
 * The jet search screen (fragment_jet_rental): route, date, popular flights and the two error
 * states.
 */
public final class FragmentTelbeRelBinding implements ViewBinding {
    /**
     * Exposed only through `getRoot`; `bind` casts the root to `FrameLayout`, so the layout's top
     * element must be one.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flLoading;
    /**
     * Typed `ProgressBar` in this layout, while the same `view_loading` id is a `FrameLayout` in
     * the flight details binding; the type of a bound field depends on each layout.
     */
    @NonNull
    public final ProgressBar viewLoading;
    @NonNull
    public final TextView errorFlights;
    /**
     * Uses the app's `ErrorState` widget here, whereas `state_error` in the flight details layout
     * is bound as a `TextView`.
     */
    @NonNull
    public final ErrorState stateError;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final ImageButton ibClose;
    @NonNull
    public final TextView tvDepartureCity;
    @NonNull
    public final TextView tvArrivalCity;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final RecyclerView rvPopularFlights;

    /**
     * Arguments arrive in the same order as the lookups in `bind`; several are `TextView`s, so a
     * swap would still compile but bind the wrong view.
     */
    private FragmentTelbeRelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading, @NonNull ProgressBar viewLoading, @NonNull TextView errorFlights, @NonNull ErrorState stateError, @NonNull Button btnNext, @NonNull ImageButton ibClose, @NonNull TextView tvDepartureCity, @NonNull TextView tvArrivalCity, @NonNull TextView tvDate, @NonNull RecyclerView rvPopularFlights) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.viewLoading = viewLoading;
        this.errorFlights = errorFlights;
        this.stateError = stateError;
        this.btnNext = btnNext;
        this.ibClose = ibClose;
        this.tvDepartureCity = tvDepartureCity;
        this.tvArrivalCity = tvArrivalCity;
        this.tvDate = tvDate;
        this.rvPopularFlights = rvPopularFlights;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTelbeRelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelbeRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is `fragment_jet_rental`, not one named after this class, so search
        // for that name when editing the screen.
        View root = inflater.inflate(R.layout.fragment_jet_rental, parent, false);
        if (attachToParent) {
            // Requires a non-null `parent` when `attachToParent` is true; the inflater itself
            // never attaches, so the root handed to `bind` is always the inflated view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentTelbeRelBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup lands after this block, with `id` holding the id that was not
        // found.
        missingId: {
            id = R.id.fl_loading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.view_loading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.error_flights;
            TextView errorFlights = ViewBindings.findChildViewById(rootView, id);
            if (errorFlights == null) {
                break missingId;
            }

            id = R.id.state_error;
            // A view carrying this id that is not an `ErrorState` throws `ClassCastException` at
            // this assignment rather than breaking.
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.tv_departure_city;
            TextView tvDepartureCity = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartureCity == null) {
                break missingId;
            }

            id = R.id.tv_arrival_city;
            TextView tvArrivalCity = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalCity == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.rv_popular_flights;
            RecyclerView rvPopularFlights = ViewBindings.findChildViewById(rootView, id);
            if (rvPopularFlights == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views; the root cast throws
            // `ClassCastException` if the layout's root is not a `FrameLayout`.
            return new FragmentTelbeRelBinding((FrameLayout) rootView, flLoading, viewLoading, errorFlights, stateError, btnNext, ibClose, tvDepartureCity, tvArrivalCity, tvDate, rvPopularFlights);
        }
        // `getResourceName` gives `package:type/entry`, so a missing `tv_date` produces a message
        // ending in `:id/tv_date`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
