/*
 * View binding for the fragment_jets layout: inflate creates the view tree and hands it to bind,
 * which looks up each required child by id and builds an immutable holder of references. The root
 * is a FrameLayout and the nine children are public final fields for the fragment to read. Any
 * missing child aborts binding with an exception, so a built instance holds only non-null views.
 */
package app.telberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.landedor.global.widgets.ErrorState;
import com.landedor.jet_rental.widget.JetFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * The jets list (fragment_jets): route header, filters button, the list with its refresh indicator and the filters error state.
 */
public final class FragmentJetsBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot; it is private so callers reach it only
     * through the ViewBinding contract.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvFromCity;
    @NonNull
    public final TextView tvFromCountry;
    @NonNull
    public final TextView tvToCity;
    @NonNull
    public final TextView tvToCountry;
    @NonNull
    public final JetFilterView btnFilters;
    @NonNull
    public final RecyclerView rvJets;
    @NonNull
    public final ProgressBar pbRefreshing;
    @NonNull
    public final ErrorState stateError;

    /**
     * Private because instances come only from bind, which has already checked that every view is
     * present.
     */
    private FragmentJetsBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvFromCity, @NonNull TextView tvFromCountry, @NonNull TextView tvToCity, @NonNull TextView tvToCountry, @NonNull JetFilterView btnFilters, @NonNull RecyclerView rvJets, @NonNull ProgressBar pbRefreshing, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvFromCity = tvFromCity;
        this.tvFromCountry = tvFromCountry;
        this.tvToCity = tvToCity;
        this.tvToCountry = tvToCountry;
        this.btnFilters = btnFilters;
        this.rvJets = rvJets;
        this.pbRefreshing = pbRefreshing;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout params are applied and nothing is
     * attached.
     */
    @NonNull
    public static FragmentJetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the view by hand, so the
        // returned root is the layout's own view rather than the parent.
        View root = inflater.inflate(R.layout.fragment_jets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentJetsBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so when a break leaves the block it names exactly the
        // view that was not found.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with one
        // break; lookups run in the fixed order toolbar, route texts, filters, list, indicator,
        // error state.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_from_city;
            TextView tvFromCity = ViewBindings.findChildViewById(rootView, id);
            if (tvFromCity == null) {
                break missingId;
            }

            id = R.id.tv_from_country;
            TextView tvFromCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvFromCountry == null) {
                break missingId;
            }

            id = R.id.tv_to_city;
            TextView tvToCity = ViewBindings.findChildViewById(rootView, id);
            if (tvToCity == null) {
                break missingId;
            }

            id = R.id.tv_to_country;
            TextView tvToCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvToCountry == null) {
                break missingId;
            }

            id = R.id.btn_filters;
            JetFilterView btnFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnFilters == null) {
                break missingId;
            }

            id = R.id.rv_jets;
            RecyclerView rvJets = ViewBindings.findChildViewById(rootView, id);
            if (rvJets == null) {
                break missingId;
            }

            id = R.id.pb_refreshing;
            ProgressBar pbRefreshing = ViewBindings.findChildViewById(rootView, id);
            if (pbRefreshing == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast expects the layout's top view
            // to be a FrameLayout.
            return new FragmentJetsBinding((FrameLayout) rootView, toolbar, tvFromCity, tvFromCountry, tvToCity, tvToCountry, btnFilters, rvJets, pbRefreshing, stateError);
        }
        // getResourceName turns the int id into its full package:id/name form for the message, so
        // a missing rv_jets is reported under that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
