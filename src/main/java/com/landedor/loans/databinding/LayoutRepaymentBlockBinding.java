/*
 * Binds R.layout.layout_repayment_block, a LinearLayout root holding a TextView and a
 * MaterialButton, each found by id. FragmentCreateLoanBinding builds it from the view included
 * under layout_repayment_block, and the inflate overloads let it be created on its own. bind
 * checks tv_title and then btn_loan, throwing at the first one missing.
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
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding of R.layout.layout_repayment_block: the root and the views the screen looks up by id.
 */
public final class LayoutRepaymentBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv_title;

    @NonNull
    public final MaterialButton btn_loan;

    /**
     * Private: only bind creates instances, after both views were found.
     */
    private LayoutRepaymentBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView tv_title, @NonNull MaterialButton btn_loan) {
        this.rootView = rootView;
        this.tv_title = tv_title;
        this.btn_loan = btn_loan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRepaymentBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static LayoutRepaymentBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_repayment_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static LayoutRepaymentBlockBinding bind(@NonNull View rootView) {
        // id tracks the id being checked, so the message after the block names the lookup that
        // failed.
        int id;
        missingId: {
            id = R.id.tv_title;
            // The search covers only descendants of this block's root. When the root is the
            // included view, a tv_title elsewhere on the enclosing screen cannot match.
            TextView tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            id = R.id.btn_loan;
            MaterialButton btn_loan = ViewBindings.findChildViewById(rootView, id);
            if (btn_loan == null) {
                break missingId;
            }

            // The cast requires the block's root element to be a LinearLayout.
            return new LayoutRepaymentBlockBinding((LinearLayout) rootView, tv_title, btn_loan);
        }
        // The message ends in the failed id's name, for example id/btn_loan when the button is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
