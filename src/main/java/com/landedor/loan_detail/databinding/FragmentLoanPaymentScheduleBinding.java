/*
 * Binds the fragment_loan_payment_schedule layout to four typed fields under a LinearLayout root:
 * a toolbar, a RecyclerView, an ErrorState and a FrameLayout. inflate creates the hierarchy and
 * calls bind. bind checks each id in turn and sends the first failure to missing, which raises the
 * error, so a binding is built only when all four views exist.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_loan_payment_schedule: toolbar, the scheduled payments, the error
 * state and the loading overlay.
 */
public final class FragmentLoanPaymentScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView rvPayments;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final FrameLayout loading;

    private FragmentLoanPaymentScheduleBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvPayments, @NonNull ErrorState stateError, @NonNull FrameLayout loading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvPayments = rvPayments;
        this.stateError = stateError;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it;
     * inflation itself stays unattached so bind receives the layout's root, not the parent.
     */
    @NonNull
    public static FragmentLoanPaymentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loan_payment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoanPaymentScheduleBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so missing receives the id that just returned
        // null; ids after the first failure are never checked.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing never returns normally; its binding return type only lets the call sit in a
            // return statement, which ends bind on this path.
            return missing(rootView, id);
        }
        id = R.id.rv_payments;
        RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
        if (rvPayments == null) {
            return missing(rootView, id);
        }
        id = R.id.state_error;
        ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
        if (stateError == null) {
            return missing(rootView, id);
        }
        id = R.id.loading;
        FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentLoanPaymentScheduleBinding((LinearLayout) rootView, toolbar, rvPayments, stateError, loading);
    }

    /**
     * Always throws. For a missing rv_payments the message is the fixed prefix followed by the
     * resource name ending in :id/rv_payments.
     */
    private static FragmentLoanPaymentScheduleBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
