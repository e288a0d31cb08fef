/*
 * Holds typed references to the views of fragment_confirm_loan_creation: sixteen public fields
 * plus a LinearLayout root. inflate creates the hierarchy and hands its root to bind. bind returns
 * whatever ViewBinder.INSTANCE.invoke builds from that root, so the rules for missing or mistyped
 * views are set by that call, not by this class. Constructor parameters follow the fields in
 * alphabetical order by name, and a caller building an instance must pass arguments in that order.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.landedor.global.widgets.ElevatedButton;
import com.landedor.global.widgets.TitleValue;
import landedor.com.R;
import loan.confirm.ViewBinder;

/**
 * Binding of R.layout.fragment_confirm_loan_creation: the loan's terms, the conditions checkbox and
 * the confirm, cancel and payment schedule buttons. loan.confirm.ViewBinder does the lookups.
 */
public final class FragmentConfirmLoanCreationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * An ElevatedButton, not a MaterialButton like btnCancel and btnConfirm, so code that handles
     * the three buttons alike must allow for the different type.
     */
    @NonNull
    public final ElevatedButton btnPaymentSchedule;

    @NonNull
    public final MaterialCheckBox cbAcceptWithLoanConditions;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * A TextView separate from cbAcceptWithLoanConditions, so its text is set on its own view
     * rather than as the checkbox's label.
     */
    @NonNull
    public final TextView tvAcceptWithLoanConditions;

    @NonNull
    public final TitleValue tvCollateralAmount;

    @NonNull
    public final TitleValue tvInitialLtv;

    @NonNull
    public final TitleValue tvLiquidationPrice;

    @NonNull
    public final TitleValue tvLoanAmount;

    @NonNull
    public final TitleValue tvLoanLiquidationPercent;

    @NonNull
    public final TitleValue tvLoanPeriod;

    @NonNull
    public final TitleValue tvMonthlyRate;

    @NonNull
    public final TitleValue tvRepaymentAmount;

    @NonNull
    public final TitleValue tvTotalLoanPercentSum;

    @NonNull
    public final TitleValue tvYearRate;

    /**
     * Public, unlike a constructor reached only through bind, so code outside this class can build
     * an instance from views it has already found; each argument is stored as given, and the
     * NonNull annotations are not checked here.
     */
    public FragmentConfirmLoanCreationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm, @NonNull ElevatedButton btnPaymentSchedule, @NonNull MaterialCheckBox cbAcceptWithLoanConditions, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAcceptWithLoanConditions, @NonNull TitleValue tvCollateralAmount, @NonNull TitleValue tvInitialLtv, @NonNull TitleValue tvLiquidationPrice, @NonNull TitleValue tvLoanAmount, @NonNull TitleValue tvLoanLiquidationPercent, @NonNull TitleValue tvLoanPeriod, @NonNull TitleValue tvMonthlyRate, @NonNull TitleValue tvRepaymentAmount, @NonNull TitleValue tvTotalLoanPercentSum, @NonNull TitleValue tvYearRate) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnPaymentSchedule = btnPaymentSchedule;
        this.cbAcceptWithLoanConditions = cbAcceptWithLoanConditions;
        this.toolbar = toolbar;
        this.tvAcceptWithLoanConditions = tvAcceptWithLoanConditions;
        this.tvCollateralAmount = tvCollateralAmount;
        this.tvInitialLtv = tvInitialLtv;
        this.tvLiquidationPrice = tvLiquidationPrice;
        this.tvLoanAmount = tvLoanAmount;
        this.tvLoanLiquidationPercent = tvLoanLiquidationPercent;
        this.tvLoanPeriod = tvLoanPeriod;
        this.tvMonthlyRate = tvMonthlyRate;
        this.tvRepaymentAmount = tvRepaymentAmount;
        this.tvTotalLoanPercentSum = tvTotalLoanPercentSum;
        this.tvYearRate = tvYearRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached and adds the view afterwards, because inflate with attachToRoot true
     * returns the parent rather than this layout's root; with attachToParent true, parent must be
     * non-null.
     */
    @NonNull
    public static FragmentConfirmLoanCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_confirm_loan_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmLoanCreationBinding bind(@NonNull View rootView) {
        // This class adds no null checks or casts of its own, so any failure for a missing view or
        // a wrong type arises inside this call and propagates unchanged.
        return ViewBinder.INSTANCE.invoke(rootView);
    }
}
