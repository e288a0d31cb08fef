/*
 * Gathers the views of the deposit confirmation layout into eleven public final fields. inflate
 * creates the tree unattached and sends its root to bind. bind looks the ids up in declaration
 * order and hands the first absent one to missing, which turns it into an exception. The private
 * constructor therefore only ever receives non-null views, and the root must be a FrameLayout for
 * bind's final cast.
 */
package com.landedor.deposits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.TitleValue;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_confirm_deposit_creation: the deposit's terms, the conditions
 * checkbox, cancel and confirm, and the loading overlay while the deposit is created.
 */
public final class FragmentConfirmDepositCreationBinding implements ViewBinding {
    /**
     * Private; getRoot returns it already typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * First of five TitleValue widgets; bind requires each one and looks them up in the order they
     * are declared.
     */
    @NonNull
    public final TitleValue tvDepositSum;

    @NonNull
    public final TitleValue tvPercentRate;

    @NonNull
    public final TitleValue tvDepositDeadlineTitle;

    @NonNull
    public final TitleValue tvDepositTotalBonus;

    @NonNull
    public final TitleValue tvDepositTotalPayment;

    /**
     * The text and the checkbox for accepting the conditions are separate views, and bind requires
     * both.
     */
    @NonNull
    public final TextView tvAcceptWithDepositConditions;

    @NonNull
    public final CheckBox cbAcceptWithDepositConditions;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Exposed only as a FrameLayout; nothing in this binding changes its visibility.
     */
    @NonNull
    public final FrameLayout loadingDepositCreation;

    /**
     * Called only from bind once all eleven lookups have succeeded; it copies the references
     * unchanged.
     */
    private FragmentConfirmDepositCreationBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TitleValue tvDepositSum, @NonNull TitleValue tvPercentRate, @NonNull TitleValue tvDepositDeadlineTitle, @NonNull TitleValue tvDepositTotalBonus, @NonNull TitleValue tvDepositTotalPayment, @NonNull TextView tvAcceptWithDepositConditions, @NonNull CheckBox cbAcceptWithDepositConditions, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm, @NonNull FrameLayout loadingDepositCreation) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvDepositSum = tvDepositSum;
        this.tvPercentRate = tvPercentRate;
        this.tvDepositDeadlineTitle = tvDepositDeadlineTitle;
        this.tvDepositTotalBonus = tvDepositTotalBonus;
        this.tvDepositTotalPayment = tvDepositTotalPayment;
        this.tvAcceptWithDepositConditions = tvAcceptWithDepositConditions;
        this.cbAcceptWithDepositConditions = cbAcceptWithDepositConditions;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.loadingDepositCreation = loadingDepositCreation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmDepositCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns this layout's root rather than parent, and that root is what
        // bind must receive; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_confirm_deposit_creation, parent, false);
        // With attachToParent true the root is added to parent here, so parent must then be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first gap. Example: without tv_deposit_total_bonus, the toolbar and
     * three TitleValues are found, the fifth lookup returns null, and the buttons and the overlay
     * are never searched.
     */
    @NonNull
    public static FragmentConfirmDepositCreationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        // A null result means the id is absent under rootView; a view of another class fails here
        // with ClassCastException instead.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing always throws, so this return never completes.
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_sum;
        TitleValue tvDepositSum = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositSum == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_percent_rate;
        TitleValue tvPercentRate = ViewBindings.findChildViewById(rootView, id);
        if (tvPercentRate == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_deadline_title;
        TitleValue tvDepositDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositDeadlineTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_total_bonus;
        TitleValue tvDepositTotalBonus = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositTotalBonus == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_total_payment;
        TitleValue tvDepositTotalPayment = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositTotalPayment == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_accept_with_deposit_conditions;
        TextView tvAcceptWithDepositConditions = ViewBindings.findChildViewById(rootView, id);
        if (tvAcceptWithDepositConditions == null) {
            return missing(rootView, id);
        }
        id = R.id.cb_accept_with_deposit_conditions;
        CheckBox cbAcceptWithDepositConditions = ViewBindings.findChildViewById(rootView, id);
        if (cbAcceptWithDepositConditions == null) {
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
        id = R.id.loading_deposit_creation;
        FrameLayout loadingDepositCreation = ViewBindings.findChildViewById(rootView, id);
        if (loadingDepositCreation == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException unless the layout's top view is a FrameLayout.
        return new FragmentConfirmDepositCreationBinding((FrameLayout) rootView, toolbar, tvDepositSum, tvPercentRate, tvDepositDeadlineTitle, tvDepositTotalBonus, tvDepositTotalPayment, tvAcceptWithDepositConditions, cbAcceptWithDepositConditions, btnCancel, btnConfirm, loadingDepositCreation);
    }

    private static FragmentConfirmDepositCreationBinding missing(View rootView, int id) {
        // The resource name makes the message readable, for example ending in id/btn_confirm when
        // that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
