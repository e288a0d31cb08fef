/*
 * Binds the payment schedule screen's toolbar and payments RecyclerView from
 * R.layout.fragment_loan_confirmation_payment_schedule, under a LinearLayout root. inflate
 * inflates the layout without attaching it, adds the root to parent only on request, and then
 * calls bind. bind checks the two ids in order and hands the first failure to missing, which
 * always throws.
 */
package com.landedor.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_loan_confirmation_payment_schedule: toolbar and the payments of
 * the loan being created.
 */
public final class FragmentLoanConfirmationPaymentScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView rvPayments;

    /**
     * Private, so instances come only from bind after both views were found.
     */
    private FragmentLoanConfirmationPaymentScheduleBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvPayments) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvPayments = rvPayments;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload in this class. parent must be non-null when attachToParent is
     * true, because addView is called on it.
     */
    @NonNull
    public static FragmentLoanConfirmationPaymentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loan_confirmation_payment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoanConfirmationPaymentScheduleBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the value passed to missing is the id that just
        // failed.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing is declared to return the binding so that it can appear in a return
            // statement here, but it never returns normally: it always throws.
            return missing(rootView, id);
        }
        id = R.id.rv_payments;
        RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
        if (rvPayments == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new FragmentLoanConfirmationPaymentScheduleBinding((LinearLayout) rootView, toolbar, rvPayments);
    }

    /**
     * Converts the failed id to its resource name for the message. For example, an absent list
     * yields a message ending in id/rv_payments.
     */
    private static FragmentLoanConfirmationPaymentScheduleBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
