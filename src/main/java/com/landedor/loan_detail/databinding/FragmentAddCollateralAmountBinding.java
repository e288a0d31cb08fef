/*
 * Binds the screen for adding a collateral amount. Under a `FrameLayout` root it holds a toolbar,
 * an `LtvIndicator`, the LTV change row, an `AccountEditText`, balance loading and text, a
 * continue block and a loading bar. `inflate` builds the tree and passes the root to `bind`, which
 * looks up the views in order. The continue block is wrapped in its own nested binding rather than
 * stored as a raw view. The first plain lookup that fails throws a `NullPointerException` naming
 * its id; an instance is built only when all of them succeed.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.AccountEditText;
import com.landedor.loan_detail.LtvIndicator;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_add_collateral_amount: the root and the views the screen looks up by id.
 */
public final class FragmentAddCollateralAmountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LtvIndicator ltvIndicator;

    @NonNull
    public final LinearLayout llLtvChanging;

    @NonNull
    public final TextView tvLtvChanging;

    @NonNull
    public final AccountEditText etAmount;

    @NonNull
    public final ProgressBar pbAccountBalanceLoading;

    @NonNull
    public final TextView tvAvailableOnAccount;

    /**
     * Holds a nested binding for the included continue block; its views are reached through this
     * object, not as fields of this class.
     */
    @NonNull
    public final LayoutContinueBlockBinding llContinueBlock;

    @NonNull
    public final ProgressBar loading;

    /**
     * Stores the nested binding exactly as `bind` built it; every argument is non-null because
     * `bind` returns or throws before any null could reach here.
     */
    private FragmentAddCollateralAmountBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LtvIndicator ltvIndicator, @NonNull LinearLayout llLtvChanging, @NonNull TextView tvLtvChanging, @NonNull AccountEditText etAmount, @NonNull ProgressBar pbAccountBalanceLoading, @NonNull TextView tvAvailableOnAccount, @NonNull LayoutContinueBlockBinding llContinueBlock, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ltvIndicator = ltvIndicator;
        this.llLtvChanging = llLtvChanging;
        this.tvLtvChanging = tvLtvChanging;
        this.etAmount = etAmount;
        this.pbAccountBalanceLoading = pbAccountBalanceLoading;
        this.tvAvailableOnAccount = tvAvailableOnAccount;
        this.llContinueBlock = llContinueBlock;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddCollateralAmountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddCollateralAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to the next lines, so `bind` always gets the inflated root;
        // `parent` must be non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.fragment_add_collateral_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentAddCollateralAmountBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup exits here with `id` holding the id that failed.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ltv_indicator;
            LtvIndicator ltvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ltvIndicator == null) {
                break missingId;
            }

            id = R.id.ll_ltv_changing;
            LinearLayout llLtvChanging = ViewBindings.findChildViewById(rootView, id);
            if (llLtvChanging == null) {
                break missingId;
            }

            id = R.id.tv_ltv_changing;
            TextView tvLtvChanging = ViewBindings.findChildViewById(rootView, id);
            if (tvLtvChanging == null) {
                break missingId;
            }

            id = R.id.et_amount;
            AccountEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.pb_account_balance_loading;
            ProgressBar pbAccountBalanceLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbAccountBalanceLoading == null) {
                break missingId;
            }

            id = R.id.tv_available_on_account;
            TextView tvAvailableOnAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableOnAccount == null) {
                break missingId;
            }

            id = R.id.ll_continue_block;
            // Looked up as a plain `View` because its own binding, not this class, decides what
            // the included layout must contain.
            View llContinueBlockView = ViewBindings.findChildViewById(rootView, id);
            if (llContinueBlockView == null) {
                break missingId;
            }
            // Anything `LayoutContinueBlockBinding.bind` throws leaves this method directly,
            // without the message built below, and the `loading` lookup after it never runs.
            LayoutContinueBlockBinding llContinueBlock = LayoutContinueBlockBinding.bind(llContinueBlockView);

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Reached only after every lookup and the nested bind succeed; a root other than a
            // `FrameLayout` throws `ClassCastException`.
            return new FragmentAddCollateralAmountBinding((FrameLayout) rootView, toolbar, ltvIndicator, llLtvChanging, tvLtvChanging, etAmount, pbAccountBalanceLoading, tvAvailableOnAccount, llContinueBlock, loading);
        }
        // `getResourceName` gives `package:type/entry`, so a missing `et_amount` yields a message
        // ending in `:id/et_amount`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
