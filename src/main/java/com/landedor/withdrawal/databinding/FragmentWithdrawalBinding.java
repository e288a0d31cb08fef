/*
 * Inflates the withdrawal form layout and binds twenty-six child views into public final fields.
 * These include library widgets (ViewPager2, TabLayout, Material text input and switch) and custom
 * ones such as AccountToolbar, WithdrawFields and ErrorState. Control runs from inflate to bind to
 * the private constructor. bind stops at the first missing view and throws, so a returned instance
 * has every field set. The root here is a FrameLayout, and both getRoot and the cast in bind use
 * that type.
 */
package com.landedor.withdrawal.databinding;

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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.WithdrawFields;
import landedor.com.R;

/**
 * Binding for layout/fragment_withdrawal.xml: the withdrawal form: accounts pager, amount, fee and summary, the requisite fields, loading and error states.
 */
public final class FragmentWithdrawalBinding implements ViewBinding {
    /**
     * Returned by getRoot as FrameLayout; it is the inflated view itself, not one found by id.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * AccountToolbar is the first lookup, so a layout that lacks every id reports id/toolbar.
     */
    @NonNull
    public final AccountToolbar toolbar;

    /**
     * vpAccounts and tlAccounts are only looked up here; nothing in this class links the pager to
     * the tabs.
     */
    @NonNull
    public final ViewPager2 vpAccounts;

    @NonNull
    public final TabLayout tlAccounts;

    @NonNull
    public final TextView tvAccountBlocked;

    @NonNull
    public final TextView tvWithdrawUnavailable;

    @NonNull
    public final MaterialCardView cvWithdrawData;

    @NonNull
    public final TextInputLayout tilSum;

    /**
     * etSum is found by searching from the root, not from tilSum, so bind does not check that the
     * edit text sits inside that TextInputLayout.
     */
    @NonNull
    public final TextInputEditText etSum;

    @NonNull
    public final LinearLayout llIncludeCommission;

    @NonNull
    public final TextView tvDontShowMore;

    @NonNull
    public final TextView tvIncludeCommissionInAmount;

    /**
     * SwitchMaterial, so the view under R.id.switch_include_commission must be that class or a
     * subclass of it; a plain SwitchCompat there fails the cast in bind.
     */
    @NonNull
    public final SwitchMaterial switchIncludeCommission;

    /**
     * flFeeSkeleton and flSummarySkeleton are kept as FrameLayout; only the container type is
     * fixed here, not what it holds.
     */
    @NonNull
    public final FrameLayout flFeeSkeleton;

    @NonNull
    public final TextView tvFeeCur;

    @NonNull
    public final TextView feeMessageView;

    @NonNull
    public final TextView tvSummaryTitle;

    @NonNull
    public final FrameLayout flSummarySkeleton;

    @NonNull
    public final TextView tvSummaryCur;

    @NonNull
    public final WithdrawFields fieldsWithdrawal;

    @NonNull
    public final LinearLayout llLandedorDescription;

    /**
     * The four MaterialButtons are looked up in the order article, limits, pride_za, withdraw, so
     * when several are missing the exception names btn_article first.
     */
    @NonNull
    public final MaterialButton btnArticle;

    @NonNull
    public final MaterialButton btnLimits;

    @NonNull
    public final MaterialButton btnPrideZa;

    @NonNull
    public final MaterialButton btnWithdraw;

    @NonNull
    public final FrameLayout viewLoading;

    /**
     * ErrorState under R.id.view_error, while the bottom-sheet binding finds the same widget class
     * under R.id.state_error in its own layout.
     */
    @NonNull
    public final ErrorState viewError;

    /**
     * Receives the root and the twenty-six views in lookup order. Several adjacent parameters
     * share a type (TextView, FrameLayout, MaterialButton), so the compiler would not catch two of
     * them swapped in the call from bind.
     */
    private FragmentWithdrawalBinding(@NonNull FrameLayout rootView, @NonNull AccountToolbar toolbar, @NonNull ViewPager2 vpAccounts, @NonNull TabLayout tlAccounts, @NonNull TextView tvAccountBlocked, @NonNull TextView tvWithdrawUnavailable, @NonNull MaterialCardView cvWithdrawData, @NonNull TextInputLayout tilSum, @NonNull TextInputEditText etSum, @NonNull LinearLayout llIncludeCommission, @NonNull TextView tvDontShowMore, @NonNull TextView tvIncludeCommissionInAmount, @NonNull SwitchMaterial switchIncludeCommission, @NonNull FrameLayout flFeeSkeleton, @NonNull TextView tvFeeCur, @NonNull TextView feeMessageView, @NonNull TextView tvSummaryTitle, @NonNull FrameLayout flSummarySkeleton, @NonNull TextView tvSummaryCur, @NonNull WithdrawFields fieldsWithdrawal, @NonNull LinearLayout llLandedorDescription, @NonNull MaterialButton btnArticle, @NonNull MaterialButton btnLimits, @NonNull MaterialButton btnPrideZa, @NonNull MaterialButton btnWithdraw, @NonNull FrameLayout viewLoading, @NonNull ErrorState viewError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.vpAccounts = vpAccounts;
        this.tlAccounts = tlAccounts;
        this.tvAccountBlocked = tvAccountBlocked;
        this.tvWithdrawUnavailable = tvWithdrawUnavailable;
        this.cvWithdrawData = cvWithdrawData;
        this.tilSum = tilSum;
        this.etSum = etSum;
        this.llIncludeCommission = llIncludeCommission;
        this.tvDontShowMore = tvDontShowMore;
        this.tvIncludeCommissionInAmount = tvIncludeCommissionInAmount;
        this.switchIncludeCommission = switchIncludeCommission;
        this.flFeeSkeleton = flFeeSkeleton;
        this.tvFeeCur = tvFeeCur;
        this.feeMessageView = feeMessageView;
        this.tvSummaryTitle = tvSummaryTitle;
        this.flSummarySkeleton = flSummarySkeleton;
        this.tvSummaryCur = tvSummaryCur;
        this.fieldsWithdrawal = fieldsWithdrawal;
        this.llLandedorDescription = llLandedorDescription;
        this.btnArticle = btnArticle;
        this.btnLimits = btnLimits;
        this.btnPrideZa = btnPrideZa;
        this.btnWithdraw = btnWithdraw;
        this.viewLoading = viewLoading;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root's layout_ attributes get no
        // LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens by hand below, and a true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentWithdrawalBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id and then breaks out of this block on null. The code
        // after the block therefore sees exactly the id that failed, and the constructor runs only
        // when all twenty-six searches succeed.
        missingId: {
            id = R.id.toolbar;
            AccountToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vp_accounts;
            ViewPager2 vpAccounts = ViewBindings.findChildViewById(rootView, id);
            if (vpAccounts == null) {
                break missingId;
            }

            id = R.id.tl_accounts;
            TabLayout tlAccounts = ViewBindings.findChildViewById(rootView, id);
            if (tlAccounts == null) {
                break missingId;
            }

            id = R.id.tv_account_blocked;
            TextView tvAccountBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountBlocked == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_unavailable;
            TextView tvWithdrawUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawUnavailable == null) {
                break missingId;
            }

            id = R.id.cv_withdraw_data;
            MaterialCardView cvWithdrawData = ViewBindings.findChildViewById(rootView, id);
            if (cvWithdrawData == null) {
                break missingId;
            }

            id = R.id.til_sum;
            TextInputLayout tilSum = ViewBindings.findChildViewById(rootView, id);
            if (tilSum == null) {
                break missingId;
            }

            id = R.id.et_sum;
            TextInputEditText etSum = ViewBindings.findChildViewById(rootView, id);
            if (etSum == null) {
                break missingId;
            }

            id = R.id.ll_include_commission;
            LinearLayout llIncludeCommission = ViewBindings.findChildViewById(rootView, id);
            if (llIncludeCommission == null) {
                break missingId;
            }

            id = R.id.tv_dont_show_more;
            TextView tvDontShowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvDontShowMore == null) {
                break missingId;
            }

            id = R.id.tv_include_commission_in_amount;
            TextView tvIncludeCommissionInAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvIncludeCommissionInAmount == null) {
                break missingId;
            }

            id = R.id.switch_include_commission;
            SwitchMaterial switchIncludeCommission = ViewBindings.findChildViewById(rootView, id);
            if (switchIncludeCommission == null) {
                break missingId;
            }

            // Example: if fl_fee_skeleton were missing, the twelve lookups before it succeed, id
            // becomes R.id.fl_fee_skeleton, the break skips the constructor call, and the message
            // ends in id/fl_fee_skeleton.
            id = R.id.fl_fee_skeleton;
            FrameLayout flFeeSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (flFeeSkeleton == null) {
                break missingId;
            }

            id = R.id.tv_fee_cur;
            TextView tvFeeCur = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeCur == null) {
                break missingId;
            }

            id = R.id.fee_message_view;
            TextView feeMessageView = ViewBindings.findChildViewById(rootView, id);
            if (feeMessageView == null) {
                break missingId;
            }

            id = R.id.tv_summary_title;
            TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryTitle == null) {
                break missingId;
            }

            id = R.id.fl_summary_skeleton;
            FrameLayout flSummarySkeleton = ViewBindings.findChildViewById(rootView, id);
            if (flSummarySkeleton == null) {
                break missingId;
            }

            id = R.id.tv_summary_cur;
            TextView tvSummaryCur = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryCur == null) {
                break missingId;
            }

            // fields_withdrawal must be a WithdrawFields view; bind checks only that it is present
            // and of that type, not its inner state.
            id = R.id.fields_withdrawal;
            WithdrawFields fieldsWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (fieldsWithdrawal == null) {
                break missingId;
            }

            id = R.id.ll_landedor_description;
            LinearLayout llLandedorDescription = ViewBindings.findChildViewById(rootView, id);
            if (llLandedorDescription == null) {
                break missingId;
            }

            id = R.id.btn_article;
            MaterialButton btnArticle = ViewBindings.findChildViewById(rootView, id);
            if (btnArticle == null) {
                break missingId;
            }

            id = R.id.btn_limits;
            MaterialButton btnLimits = ViewBindings.findChildViewById(rootView, id);
            if (btnLimits == null) {
                break missingId;
            }

            id = R.id.btn_pride_za;
            MaterialButton btnPrideZa = ViewBindings.findChildViewById(rootView, id);
            if (btnPrideZa == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            // Cast to FrameLayout here, while the bottom-sheet binding expects FullScreenLoading
            // under the same id; each binding follows only its own layout.
            id = R.id.view_loading;
            FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // The last of the twenty-six lookups; passing it means the constructor call below
            // receives no null.
            id = R.id.view_error;
            ErrorState viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }

            // The cast assumes fragment_withdrawal's root is a FrameLayout; another root class
            // throws ClassCastException after every child was found.
            return new FragmentWithdrawalBinding((FrameLayout) rootView, toolbar, vpAccounts, tlAccounts, tvAccountBlocked, tvWithdrawUnavailable, cvWithdrawData, tilSum, etSum, llIncludeCommission, tvDontShowMore, tvIncludeCommissionInAmount, switchIncludeCommission, flFeeSkeleton, tvFeeCur, feeMessageView, tvSummaryTitle, flSummarySkeleton, tvSummaryCur, fieldsWithdrawal, llLandedorDescription, btnArticle, btnLimits, btnPrideZa, btnWithdraw, viewLoading, viewError);
        }
        // Reached only through a break; id still holds the failed lookup's id, so the exception
        // names that view, not the last one checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
