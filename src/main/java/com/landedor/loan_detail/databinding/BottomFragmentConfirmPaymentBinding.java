/*
 * Binds the payment confirmation sheet. It holds seven `TitleValue` rows, a `LinearLayout`
 * grouping data, a `ProgressBar`, an `ErrorState` and cancel and confirm buttons, all under a
 * `LinearLayout` root. The only `inflate` takes a parent and an attach flag, and after inflating
 * it hands the root to `bind`. `bind` looks up the twelve views in order and calls `missing` at
 * the first one absent, which throws instead of returning. Since construction happens only after
 * every lookup succeeds, all public fields of an instance are non-null.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.TitleValue;
import landedor.com.R;

/**
 * Binding of R.layout.bottom_fragment_confirm_payment: the repayment's calculated rows, loading,
 * error state, cancel and confirm.
 */
public final class BottomFragmentConfirmPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleValue tvActualAmount;

    @NonNull
    public final TitleValue tvRepaymentAmount;

    @NonNull
    public final TitleValue tvCollateralRate;

    @NonNull
    public final TitleValue tvLtvAfterPayment;

    @NonNull
    public final TitleValue tvDebtAmountAfterPayment;

    @NonNull
    public final TitleValue tvFullRepaymentAmount;

    @NonNull
    public final TitleValue tvCollateralAmount;

    /**
     * Separate from the root `LinearLayout`; it is a child with its own id, so it can be changed
     * apart from the buttons and error state.
     */
    @NonNull
    public final LinearLayout llPaymentData;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Seven parameters are `TitleValue`s in a row, so the order of arguments in `bind` decides
     * which row each field refers to.
     */
    private BottomFragmentConfirmPaymentBinding(@NonNull LinearLayout rootView, @NonNull TitleValue tvActualAmount, @NonNull TitleValue tvRepaymentAmount, @NonNull TitleValue tvCollateralRate, @NonNull TitleValue tvLtvAfterPayment, @NonNull TitleValue tvDebtAmountAfterPayment, @NonNull TitleValue tvFullRepaymentAmount, @NonNull TitleValue tvCollateralAmount, @NonNull LinearLayout llPaymentData, @NonNull ProgressBar pbLoading, @NonNull ErrorState stateError, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.tvActualAmount = tvActualAmount;
        this.tvRepaymentAmount = tvRepaymentAmount;
        this.tvCollateralRate = tvCollateralRate;
        this.tvLtvAfterPayment = tvLtvAfterPayment;
        this.tvDebtAmountAfterPayment = tvDebtAmountAfterPayment;
        this.tvFullRepaymentAmount = tvFullRepaymentAmount;
        this.tvCollateralAmount = tvCollateralAmount;
        this.llPaymentData = llPaymentData;
        this.pbLoading = pbLoading;
        this.stateError = stateError;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here; callers pass `null` and `false` explicitly for an
     * unattached root, and `parent` must be non-null when `attachToParent` is true.
     */
    @NonNull
    public static BottomFragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so `bind` always receives the inflated root rather than
        // `parent`.
        View root = inflater.inflate(R.layout.bottom_fragment_confirm_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentConfirmPaymentBinding bind(@NonNull View rootView) {
        // Each step sets `id` before the lookup so that `missing` receives the id that just
        // failed.
        int id;
        id = R.id.tv_actual_amount;
        TitleValue tvActualAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvActualAmount == null) {
            // `missing` always throws, so this return never completes; it only ends the method at
            // the first gap, leaving the later ids unchecked.
            return missing(rootView, id);
        }
        id = R.id.tv_repayment_amount;
        TitleValue tvRepaymentAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvRepaymentAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_collateral_rate;
        TitleValue tvCollateralRate = ViewBindings.findChildViewById(rootView, id);
        if (tvCollateralRate == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_ltv_after_payment;
        TitleValue tvLtvAfterPayment = ViewBindings.findChildViewById(rootView, id);
        if (tvLtvAfterPayment == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_debt_amount_after_payment;
        TitleValue tvDebtAmountAfterPayment = ViewBindings.findChildViewById(rootView, id);
        if (tvDebtAmountAfterPayment == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_full_repayment_amount;
        TitleValue tvFullRepaymentAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvFullRepaymentAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_collateral_amount;
        TitleValue tvCollateralAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvCollateralAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.ll_payment_data;
        LinearLayout llPaymentData = ViewBindings.findChildViewById(rootView, id);
        if (llPaymentData == null) {
            return missing(rootView, id);
        }
        id = R.id.pb_loading;
        ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbLoading == null) {
            return missing(rootView, id);
        }
        // A view with this id that is not an `ErrorState` throws `ClassCastException` at this
        // assignment instead of reaching `missing`.
        id = R.id.state_error;
        ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
        if (stateError == null) {
            return missing(rootView, id);
        }
        id = R.id.btn_cancel;
        MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            return missing(rootView, id);
        }
        id = R.id.btn_confirm;
        MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            return missing(rootView, id);
        }
        // Reached only when all twelve lookups found views; a root other than a `LinearLayout`
        // throws `ClassCastException`.
        return new BottomFragmentConfirmPaymentBinding((LinearLayout) rootView, tvActualAmount, tvRepaymentAmount, tvCollateralRate, tvLtvAfterPayment, tvDebtAmountAfterPayment, tvFullRepaymentAmount, tvCollateralAmount, llPaymentData, pbLoading, stateError, btnCancel, btnConfirm);
    }

    /**
     * Declared to return the binding type so each caller can write `return missing(...)`, but
     * every path throws. With `pb_loading` absent, for example, the message ends in
     * `:id/pb_loading`.
     */
    private static BottomFragmentConfirmPaymentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
