/*
 * Wraps the root of the fragment_detail_loan layout and holds direct references to nineteen of its
 * descendants, so screen code reads fields instead of searching the view tree each time. inflate
 * builds the hierarchy and hands its root to bind. bind looks up each child by id in a fixed
 * order, wraps the views found for collateral_account and repayment_left_account in
 * SelectableItemBinding, and passes everything to the private constructor. Fields are final and
 * set once. None can be null, because bind throws before constructing if any lookup fails.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.SelectableItemBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.MessageView;
import com.landedor.loan_detail.LtvIndicator;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_detail_loan: toolbar, the LTV block, the collateral block with the
 * amount left to repay and the next payment, the repaid card, the loan actions, loading and error.
 */
public final class FragmentDetailLoanBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which the ViewBinding interface requires; its type is
     * LinearLayout because bind casts the root view to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Separate from loadingAmounts: each comes from its own id lookup, so callers can show or hide
     * one without touching the other.
     */
    @NonNull
    public final FrameLayout loadingLtv;

    @NonNull
    public final FrameLayout loadingAmounts;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final MaterialCardView cvLtvBlock;

    /**
     * Typed as LtvIndicator, and bind assigns the lookup result without a type check, so the view
     * under ltv_indicator must be that class or a subclass or bind fails with ClassCastException.
     */
    @NonNull
    public final LtvIndicator ltvIndicator;

    /**
     * messageWarning and messageLiquidated share the MessageView type but come from different ids,
     * message_warning and message_liquidated, so they are two independent views, not one view
     * reused.
     */
    @NonNull
    public final MessageView messageWarning;

    @NonNull
    public final MessageView messageLiquidated;

    @NonNull
    public final MaterialCardView cvCollateralBlock;

    /**
     * Not a View but a child binding: bind finds the collateral_account view and passes it to
     * SelectableItemBinding.bind, so views inside that row are reached through this object rather
     * than through a field here.
     */
    @NonNull
    public final SelectableItemBinding collateralAccount;

    @NonNull
    public final MaterialButton btnAddCollateralAmount;

    /**
     * Built the same way as collateralAccount, but from the repayment_left_account view; the two
     * objects share a type yet wrap different views.
     */
    @NonNull
    public final SelectableItemBinding repaymentLeftAccount;

    @NonNull
    public final TextView tvNextPayment;

    @NonNull
    public final MaterialButton btnPay;

    @NonNull
    public final MaterialCardView cvRepaid;

    @NonNull
    public final MaterialButton btnRepaymentHistory;

    @NonNull
    public final MaterialButton btnPaymentSchedule;

    @NonNull
    public final MaterialButton btnMoreAboutLoan;

    @NonNull
    public final MaterialButton btnHelp;

    /**
     * Private, so instances come only from bind, directly or through inflate, which has already
     * confirmed every argument is non-null; each argument is stored as given.
     */
    private FragmentDetailLoanBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout loadingLtv, @NonNull FrameLayout loadingAmounts, @NonNull ErrorState stateError, @NonNull MaterialCardView cvLtvBlock, @NonNull LtvIndicator ltvIndicator, @NonNull MessageView messageWarning, @NonNull MessageView messageLiquidated, @NonNull MaterialCardView cvCollateralBlock, @NonNull SelectableItemBinding collateralAccount, @NonNull MaterialButton btnAddCollateralAmount, @NonNull SelectableItemBinding repaymentLeftAccount, @NonNull TextView tvNextPayment, @NonNull MaterialButton btnPay, @NonNull MaterialCardView cvRepaid, @NonNull MaterialButton btnRepaymentHistory, @NonNull MaterialButton btnPaymentSchedule, @NonNull MaterialButton btnMoreAboutLoan, @NonNull MaterialButton btnHelp) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loadingLtv = loadingLtv;
        this.loadingAmounts = loadingAmounts;
        this.stateError = stateError;
        this.cvLtvBlock = cvLtvBlock;
        this.ltvIndicator = ltvIndicator;
        this.messageWarning = messageWarning;
        this.messageLiquidated = messageLiquidated;
        this.cvCollateralBlock = cvCollateralBlock;
        this.collateralAccount = collateralAccount;
        this.btnAddCollateralAmount = btnAddCollateralAmount;
        this.repaymentLeftAccount = repaymentLeftAccount;
        this.tvNextPayment = tvNextPayment;
        this.btnPay = btnPay;
        this.cvRepaid = cvRepaid;
        this.btnRepaymentHistory = btnRepaymentHistory;
        this.btnPaymentSchedule = btnPaymentSchedule;
        this.btnMoreAboutLoan = btnMoreAboutLoan;
        this.btnHelp = btnHelp;
    }

    /**
     * Returns the view passed to bind, the top of the tree that every other field lives under; the
     * same instance is returned on each call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always pass a parent and attach flag;
     * when attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentDetailLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches afterwards, because LayoutInflater.inflate
        // returns the parent instead of the new root when attaching, and bind needs the layout's
        // own root; passing parent still lets inflation build layout params from it.
        View root = inflater.inflate(R.layout.fragment_detail_loan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the NullPointerException names the first one missing.
     */
    @NonNull
    public static FragmentDetailLoanBinding bind(@NonNull View rootView) {
        // Each step stores the id before the lookup so the exception can resolve its name.
        // findChildViewById searches rootView's descendants and returns null when no view carries
        // the id. The result is assigned to the declared type without a check, so a view of
        // another class under that id fails with ClassCastException rather than the
        // NullPointerException below.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // getResourceName turns the integer id into its package:type/name string, so a missing
            // toolbar gives a message ending in :id/toolbar.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading_ltv;
        FrameLayout loadingLtv = ViewBindings.findChildViewById(rootView, id);
        if (loadingLtv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading_amounts;
        FrameLayout loadingAmounts = ViewBindings.findChildViewById(rootView, id);
        if (loadingAmounts == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.state_error;
        ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
        if (stateError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cv_ltv_block;
        MaterialCardView cvLtvBlock = ViewBindings.findChildViewById(rootView, id);
        if (cvLtvBlock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ltv_indicator;
        LtvIndicator ltvIndicator = ViewBindings.findChildViewById(rootView, id);
        if (ltvIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.message_warning;
        MessageView messageWarning = ViewBindings.findChildViewById(rootView, id);
        if (messageWarning == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.message_liquidated;
        MessageView messageLiquidated = ViewBindings.findChildViewById(rootView, id);
        if (messageLiquidated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cv_collateral_block;
        MaterialCardView cvCollateralBlock = ViewBindings.findChildViewById(rootView, id);
        if (cvCollateralBlock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Fetched as a plain View because it is only handed to SelectableItemBinding.bind; what
        // that row must contain is decided there, not in this method.
        id = R.id.collateral_account;
        View collateralAccountView = ViewBindings.findChildViewById(rootView, id);
        if (collateralAccountView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Runs only after the null check, so SelectableItemBinding.bind never receives null here;
        // any exception it throws is not caught and leaves this bind unchanged.
        SelectableItemBinding collateralAccount = SelectableItemBinding.bind(collateralAccountView);
        id = R.id.btn_add_collateral_amount;
        MaterialButton btnAddCollateralAmount = ViewBindings.findChildViewById(rootView, id);
        if (btnAddCollateralAmount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Same pattern as collateral_account: a plain View lookup, a null check, then a child
        // binding.
        id = R.id.repayment_left_account;
        View repaymentLeftAccountView = ViewBindings.findChildViewById(rootView, id);
        if (repaymentLeftAccountView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        SelectableItemBinding repaymentLeftAccount = SelectableItemBinding.bind(repaymentLeftAccountView);
        id = R.id.tv_next_payment;
        TextView tvNextPayment = ViewBindings.findChildViewById(rootView, id);
        if (tvNextPayment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btn_pay;
        MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
        if (btnPay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cv_repaid;
        MaterialCardView cvRepaid = ViewBindings.findChildViewById(rootView, id);
        if (cvRepaid == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btn_repayment_history;
        MaterialButton btnRepaymentHistory = ViewBindings.findChildViewById(rootView, id);
        if (btnRepaymentHistory == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btn_payment_schedule;
        MaterialButton btnPaymentSchedule = ViewBindings.findChildViewById(rootView, id);
        if (btnPaymentSchedule == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btn_more_about_loan;
        MaterialButton btnMoreAboutLoan = ViewBindings.findChildViewById(rootView, id);
        if (btnMoreAboutLoan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btn_help;
        MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
        if (btnHelp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout; every
        // lookup has already succeeded by this point, so that cast is the last way bind can fail.
        return new FragmentDetailLoanBinding((LinearLayout) rootView, toolbar, loadingLtv, loadingAmounts, stateError, cvLtvBlock, ltvIndicator, messageWarning, messageLiquidated, cvCollateralBlock, collateralAccount, btnAddCollateralAmount, repaymentLeftAccount, tvNextPayment, btnPay, cvRepaid, btnRepaymentHistory, btnPaymentSchedule, btnMoreAboutLoan, btnHelp);
    }
}
