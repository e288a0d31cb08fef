/*
 * Gives the loan creation screen typed, non-null references to its views in
 * R.layout.fragment_create_loan, so callers use fields instead of repeated id lookups. Both
 * inflate overloads inflate the layout and end in bind, and a caller that already has the inflated
 * root can call bind directly. bind looks up the ids in a fixed order and stops at the first id
 * that has no matching descendant, throwing at that point. A binding object therefore exists only
 * when every field could be filled. Two fields are nested bindings built from included
 * sub-layouts, and getRoot returns the FrameLayout root for the caller to attach or return as the
 * screen's view.
 */
package com.landedor.loans.databinding;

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
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountEditText;
import com.landedor.global.widgets.StoryAction;
import com.landedor.global.widgets.TitleValue;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_create_loan: the root and the views the screen looks up by id.
 */
public final class FragmentCreateLoanBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its type is fixed by the cast at the end of
     * bind, so a layout whose top element is not a FrameLayout fails there with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final StoryAction story;

    @NonNull
    public final TextView tv_loan_title;

    @NonNull
    public final AccountEditText et_loan_amount;

    @NonNull
    public final ProgressBar loading_limits;

    @NonNull
    public final TextView state_error_limits;

    @NonNull
    public final LinearLayout limitsContainer;

    @NonNull
    public final TextView minLimitText;

    @NonNull
    public final TextView maxLimitText;

    @NonNull
    public final TextView minAmountError;

    @NonNull
    public final TextView maxAmountError;

    @NonNull
    public final TextView tv_collateral_title;

    @NonNull
    public final AccountEditText et_collateral_amount;

    @NonNull
    public final ProgressBar pb_account_balance_loading;

    @NonNull
    public final TextView availableBalanceText;

    @NonNull
    public final TextView collateralBalanceError;

    @NonNull
    public final TextView tv_ltv_title;

    @NonNull
    public final TabLayout ltvTabs;

    @NonNull
    public final LinearLayout ltvContainer;

    @NonNull
    public final TextView tv_loan_period_title;

    @NonNull
    public final TabLayout periodTabs;

    @NonNull
    public final LinearLayout cv_percent_block;

    @NonNull
    public final ProgressBar loading_calculation;

    @NonNull
    public final TextView state_error_calculation;

    @NonNull
    public final TitleValue monthlyPercent;

    @NonNull
    public final TitleValue ratePercent;

    @NonNull
    public final TitleValue commonPercent;

    @NonNull
    public final TextView liquidationTitle;

    @NonNull
    public final TextView liquidationPrice;

    @NonNull
    public final TextView liquidationThreshold;

    @NonNull
    public final TextView tv_total_title;

    /**
     * Nested binding over the included loan info block. Its inner views are reached through it,
     * for example loanInfo.loanAmountView, not as fields of this class.
     */
    @NonNull
    public final LayoutLoanInfoBinding loanInfo;

    /**
     * Nested binding over the included repayment block. Its title and loan button are reached
     * through it, as layout_repayment_block.tv_title and layout_repayment_block.btn_loan.
     */
    @NonNull
    public final LayoutRepaymentBlockBinding layout_repayment_block;

    @NonNull
    public final ProgressBar loading_creation;

    /**
     * Private, so instances come only from bind, which passes each argument after checking it
     * against null. The parameter order here must match the argument order in the call at the end
     * of bind, because most parameters share a type: swapping two TextView arguments would compile
     * and silently bind the wrong views.
     */
    private FragmentCreateLoanBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull StoryAction story, @NonNull TextView tv_loan_title, @NonNull AccountEditText et_loan_amount, @NonNull ProgressBar loading_limits, @NonNull TextView state_error_limits, @NonNull LinearLayout limitsContainer, @NonNull TextView minLimitText, @NonNull TextView maxLimitText, @NonNull TextView minAmountError, @NonNull TextView maxAmountError, @NonNull TextView tv_collateral_title, @NonNull AccountEditText et_collateral_amount, @NonNull ProgressBar pb_account_balance_loading, @NonNull TextView availableBalanceText, @NonNull TextView collateralBalanceError, @NonNull TextView tv_ltv_title, @NonNull TabLayout ltvTabs, @NonNull LinearLayout ltvContainer, @NonNull TextView tv_loan_period_title, @NonNull TabLayout periodTabs, @NonNull LinearLayout cv_percent_block, @NonNull ProgressBar loading_calculation, @NonNull TextView state_error_calculation, @NonNull TitleValue monthlyPercent, @NonNull TitleValue ratePercent, @NonNull TitleValue commonPercent, @NonNull TextView liquidationTitle, @NonNull TextView liquidationPrice, @NonNull TextView liquidationThreshold, @NonNull TextView tv_total_title, @NonNull LayoutLoanInfoBinding loanInfo, @NonNull LayoutRepaymentBlockBinding layout_repayment_block, @NonNull ProgressBar loading_creation) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.story = story;
        this.tv_loan_title = tv_loan_title;
        this.et_loan_amount = et_loan_amount;
        this.loading_limits = loading_limits;
        this.state_error_limits = state_error_limits;
        this.limitsContainer = limitsContainer;
        this.minLimitText = minLimitText;
        this.maxLimitText = maxLimitText;
        this.minAmountError = minAmountError;
        this.maxAmountError = maxAmountError;
        this.tv_collateral_title = tv_collateral_title;
        this.et_collateral_amount = et_collateral_amount;
        this.pb_account_balance_loading = pb_account_balance_loading;
        this.availableBalanceText = availableBalanceText;
        this.collateralBalanceError = collateralBalanceError;
        this.tv_ltv_title = tv_ltv_title;
        this.ltvTabs = ltvTabs;
        this.ltvContainer = ltvContainer;
        this.tv_loan_period_title = tv_loan_period_title;
        this.periodTabs = periodTabs;
        this.cv_percent_block = cv_percent_block;
        this.loading_calculation = loading_calculation;
        this.state_error_calculation = state_error_calculation;
        this.monthlyPercent = monthlyPercent;
        this.ratePercent = ratePercent;
        this.commonPercent = commonPercent;
        this.liquidationTitle = liquidationTitle;
        this.liquidationPrice = liquidationPrice;
        this.liquidationThreshold = liquidationThreshold;
        this.tv_total_title = tv_total_title;
        this.loanInfo = loanInfo;
        this.layout_repayment_block = layout_repayment_block;
        this.loading_creation = loading_creation;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, so repeated calls give
     * the same view object.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * For a root with no parent. The layout is inflated without parent layout params, and nothing
     * is attached.
     */
    @NonNull
    public static FragmentCreateLoanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false, and the root is added by hand afterwards, so
     * parent only supplies layout params during inflation. parent must be non-null whenever
     * attachToParent is true, or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentCreateLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's own root rather than parent, and bind needs
        // that root to find the ids and to cast it to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_create_loan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentCreateLoanBinding bind(@NonNull View rootView) {
        // id always holds the id currently being checked. When a lookup fails and control breaks
        // out of the block, the code after the block can name exactly that id.
        int id;
        // Labelled block: every failed lookup breaks to the throw below it, and only the final
        // return leaves normally. Lookups run in the order written, so with both toolbar and story
        // missing, only toolbar is reported.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id. The result is assigned to MaterialToolbar without a check, so a view of another
            // class carrying this id fails here with ClassCastException rather than reaching the
            // null check.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.story;
            StoryAction story = ViewBindings.findChildViewById(rootView, id);
            if (story == null) {
                break missingId;
            }

            id = R.id.tv_loan_title;
            TextView tv_loan_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_loan_title == null) {
                break missingId;
            }

            id = R.id.et_loan_amount;
            AccountEditText et_loan_amount = ViewBindings.findChildViewById(rootView, id);
            if (et_loan_amount == null) {
                break missingId;
            }

            id = R.id.loading_limits;
            ProgressBar loading_limits = ViewBindings.findChildViewById(rootView, id);
            if (loading_limits == null) {
                break missingId;
            }

            id = R.id.state_error_limits;
            TextView state_error_limits = ViewBindings.findChildViewById(rootView, id);
            if (state_error_limits == null) {
                break missingId;
            }

            // Field names do not always follow the ids: limits_container becomes limitsContainer,
            // while tv_loan_title keeps its id spelling. Renaming an id in the layout therefore
            // means changing the matching lookup here, not the field.
            id = R.id.limits_container;
            LinearLayout limitsContainer = ViewBindings.findChildViewById(rootView, id);
            if (limitsContainer == null) {
                break missingId;
            }

            id = R.id.min_limit_text;
            TextView minLimitText = ViewBindings.findChildViewById(rootView, id);
            if (minLimitText == null) {
                break missingId;
            }

            id = R.id.max_limit_text;
            TextView maxLimitText = ViewBindings.findChildViewById(rootView, id);
            if (maxLimitText == null) {
                break missingId;
            }

            id = R.id.min_amount_error;
            TextView minAmountError = ViewBindings.findChildViewById(rootView, id);
            if (minAmountError == null) {
                break missingId;
            }

            id = R.id.max_amount_error;
            TextView maxAmountError = ViewBindings.findChildViewById(rootView, id);
            if (maxAmountError == null) {
                break missingId;
            }

            id = R.id.tv_collateral_title;
            TextView tv_collateral_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_collateral_title == null) {
                break missingId;
            }

            id = R.id.et_collateral_amount;
            AccountEditText et_collateral_amount = ViewBindings.findChildViewById(rootView, id);
            if (et_collateral_amount == null) {
                break missingId;
            }

            id = R.id.pb_account_balance_loading;
            ProgressBar pb_account_balance_loading = ViewBindings.findChildViewById(rootView, id);
            if (pb_account_balance_loading == null) {
                break missingId;
            }

            id = R.id.available_balance_text;
            TextView availableBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (availableBalanceText == null) {
                break missingId;
            }

            id = R.id.collateral_balance_error;
            TextView collateralBalanceError = ViewBindings.findChildViewById(rootView, id);
            if (collateralBalanceError == null) {
                break missingId;
            }

            id = R.id.tv_ltv_title;
            TextView tv_ltv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_ltv_title == null) {
                break missingId;
            }

            id = R.id.ltv_tabs;
            TabLayout ltvTabs = ViewBindings.findChildViewById(rootView, id);
            if (ltvTabs == null) {
                break missingId;
            }

            id = R.id.ltv_container;
            LinearLayout ltvContainer = ViewBindings.findChildViewById(rootView, id);
            if (ltvContainer == null) {
                break missingId;
            }

            id = R.id.tv_loan_period_title;
            TextView tv_loan_period_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_loan_period_title == null) {
                break missingId;
            }

            id = R.id.period_tabs;
            TabLayout periodTabs = ViewBindings.findChildViewById(rootView, id);
            if (periodTabs == null) {
                break missingId;
            }

            id = R.id.cv_percent_block;
            LinearLayout cv_percent_block = ViewBindings.findChildViewById(rootView, id);
            if (cv_percent_block == null) {
                break missingId;
            }

            id = R.id.loading_calculation;
            ProgressBar loading_calculation = ViewBindings.findChildViewById(rootView, id);
            if (loading_calculation == null) {
                break missingId;
            }

            id = R.id.state_error_calculation;
            TextView state_error_calculation = ViewBindings.findChildViewById(rootView, id);
            if (state_error_calculation == null) {
                break missingId;
            }

            id = R.id.monthly_percent;
            TitleValue monthlyPercent = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPercent == null) {
                break missingId;
            }

            id = R.id.rate_percent;
            TitleValue ratePercent = ViewBindings.findChildViewById(rootView, id);
            if (ratePercent == null) {
                break missingId;
            }

            id = R.id.common_percent;
            TitleValue commonPercent = ViewBindings.findChildViewById(rootView, id);
            if (commonPercent == null) {
                break missingId;
            }

            id = R.id.liquidation_title;
            TextView liquidationTitle = ViewBindings.findChildViewById(rootView, id);
            if (liquidationTitle == null) {
                break missingId;
            }

            id = R.id.liquidation_price;
            TextView liquidationPrice = ViewBindings.findChildViewById(rootView, id);
            if (liquidationPrice == null) {
                break missingId;
            }

            id = R.id.liquidation_threshold;
            TextView liquidationThreshold = ViewBindings.findChildViewById(rootView, id);
            if (liquidationThreshold == null) {
                break missingId;
            }

            id = R.id.tv_total_title;
            TextView tv_total_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_total_title == null) {
                break missingId;
            }

            id = R.id.loan_info;
            // The include is first found as a plain View, so a missing include is reported as
            // loan_info before any of its inner ids are checked.
            View loanInfoView = ViewBindings.findChildViewById(rootView, id);
            if (loanInfoView == null) {
                break missingId;
            }
            // LayoutLoanInfoBinding.bind checks the include's own children and throws its own
            // NullPointerException if one is absent. That exception leaves this method unchanged,
            // so the message can name an inner id such as loan_amount_view instead of an id from
            // this layout.
            LayoutLoanInfoBinding loanInfo = LayoutLoanInfoBinding.bind(loanInfoView);

            id = R.id.layout_repayment_block;
            View layout_repayment_blockView = ViewBindings.findChildViewById(rootView, id);
            if (layout_repayment_blockView == null) {
                break missingId;
            }
            // Same pattern as loan_info. A missing tv_title or btn_loan inside the block surfaces
            // as an exception from LayoutRepaymentBlockBinding.bind, naming that inner id.
            LayoutRepaymentBlockBinding layout_repayment_block = LayoutRepaymentBlockBinding.bind(layout_repayment_blockView);

            id = R.id.loading_creation;
            ProgressBar loading_creation = ViewBindings.findChildViewById(rootView, id);
            if (loading_creation == null) {
                break missingId;
            }

            // Reached only when all 34 lookups, including both nested binds, succeeded. The cast
            // requires the layout's root element to be a FrameLayout.
            return new FragmentCreateLoanBinding((FrameLayout) rootView, toolbar, story, tv_loan_title, et_loan_amount, loading_limits, state_error_limits, limitsContainer, minLimitText, maxLimitText, minAmountError, maxAmountError, tv_collateral_title, et_collateral_amount, pb_account_balance_loading, availableBalanceText, collateralBalanceError, tv_ltv_title, ltvTabs, ltvContainer, tv_loan_period_title, periodTabs, cv_percent_block, loading_calculation, state_error_calculation, monthlyPercent, ratePercent, commonPercent, liquidationTitle, liquidationPrice, liquidationThreshold, tv_total_title, loanInfo, layout_repayment_block, loading_creation);
        }
        // getResourceName turns the numeric id back into its full resource name, so a missing
        // story view gives a message ending in id/story.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return promise: bind never hands back null or a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
