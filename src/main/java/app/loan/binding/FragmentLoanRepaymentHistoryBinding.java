/*
 * View binding for the loan repayment history layout. inflate creates the layout's views, and bind
 * finds the toolbar, payments list and error state by id and keeps them with the root
 * LinearLayout. Lookups run in that order and stop at the first absent view, which missing reports
 * by throwing NullPointerException with the id's resource name.
 */
package app.loan.binding;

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
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_loan_repayment_history: toolbar, the payments list and the error
 * state.
 */
public final class FragmentLoanRepaymentHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView rvPayments;

    @NonNull
    public final ErrorState stateError;

    private FragmentLoanRepaymentHistoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvPayments, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvPayments = rvPayments;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoanRepaymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; adding the view here keeps the inflated layout
        // root, not the parent, as what bind receives.
        View root = inflater.inflate(R.layout.fragment_loan_repayment_history, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoanRepaymentHistoryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing never returns normally; the return only ends this branch, with id naming the
            // view that was not found.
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
        // This assumes the layout root is a LinearLayout; otherwise the cast throws
        // ClassCastException.
        return new FragmentLoanRepaymentHistoryBinding((LinearLayout) rootView, toolbar, rvPayments, stateError);
    }

    private static FragmentLoanRepaymentHistoryBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
