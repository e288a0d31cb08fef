/*
 * Binds R.layout.layout_loan_info, a LinearLayout root with one TextView found under
 * loan_amount_view. FragmentCreateLoanBinding builds this binding from the view included under
 * loan_info, and the inflate overloads also let it be created on its own. In both cases bind is
 * the single path that checks the id and constructs the instance.
 */
package com.landedor.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding of R.layout.layout_loan_info: the root and the views the screen looks up by id.
 */
public final class LayoutLoanInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, assigned in the constructor, so it needs neither a
     * lookup nor a constructor parameter.
     */
    @NonNull
    public final LinearLayout loanInfoContainer;

    @NonNull
    public final TextView loanAmountView;

    /**
     * Takes no container argument: the root is stored in both rootView and loanInfoContainer.
     */
    private LayoutLoanInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView loanAmountView) {
        this.rootView = rootView;
        this.loanInfoContainer = rootView;
        this.loanAmountView = loanAmountView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static LayoutLoanInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_loan_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static LayoutLoanInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required id. Its absence throws NullPointerException, which also
            // propagates out of FragmentCreateLoanBinding.bind when that method binds the include.
            id = R.id.loan_amount_view;
            TextView loanAmountView = ViewBindings.findChildViewById(rootView, id);
            if (loanAmountView == null) {
                break missingId;
            }

            // The view passed in must be a LinearLayout. When it comes from
            // FragmentCreateLoanBinding, that means the element included under loan_info must have
            // a LinearLayout root.
            return new LayoutLoanInfoBinding((LinearLayout) rootView, loanAmountView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
