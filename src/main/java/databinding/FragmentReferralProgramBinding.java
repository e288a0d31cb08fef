/*
 * Inflates fragment_referral_program and binds twenty-six required child views, from the toolbar
 * and coordinator down to a full-screen loading view and an error state, to public final fields.
 * inflate builds the tree and calls bind. bind looks up every id from the root in a fixed order
 * inside a labeled block, and builds the instance through the private constructor only when all of
 * them are present. The first absent id ends bind with a NullPointerException naming it, so no
 * partial binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.global.widgets.ReferralLink;
import com.landedor.global.widgets.SmallErrorState;
import com.landedor.global.widgets.chart.ChartView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_referral_program: the root and the views the referral program screen looks up by id.
 */
public final class FragmentReferralProgramBinding implements ViewBinding {
    /**
     * Private; reached through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * ReferralLink is an app widget; the binding only checks that a view of that class exists
     * under referral_link.
     */
    @NonNull
    public final ReferralLink referralLink;

    @NonNull
    public final TextView tvTotalReferralsCount;

    /**
     * llNoReferrerBlock and llReferrerBlock are separate fields found under separate ids. The
     * binding itself does not relate them or set their visibility.
     */
    @NonNull
    public final LinearLayout llNoReferrerBlock;

    @NonNull
    public final MaterialCardView cvSetReferrer;

    @NonNull
    public final LinearLayout llReferrerBlock;

    @NonNull
    public final TextView tvReferrer;

    @NonNull
    public final LinearLayout llPeriodFilter;

    @NonNull
    public final TextView filterPeriod;

    /**
     * The statistic container, chart, progress bar and small error state are four separate fields,
     * each found from the root rather than from one another.
     */
    @NonNull
    public final FrameLayout flReferralsCountStatistic;

    @NonNull
    public final ChartView chartReferralsCountStatistic;

    @NonNull
    public final ProgressBar pbReferralsCountStatistic;

    @NonNull
    public final SmallErrorState stateErrorReferralsCountStatistic;

    @NonNull
    public final TextView tvFromDate;

    @NonNull
    public final TextView tvBeforeDate;

    @NonNull
    public final TextView tvReferralsCountInSpecificDate;

    @NonNull
    public final TextView tvReferralsDiffInSelectedPeriod;

    @NonNull
    public final RecyclerView rvReferralAccrualStatistic;

    @NonNull
    public final ProgressBar pbAccrualsLoading;

    @NonNull
    public final SmallErrorState stateErrorAccruals;

    @NonNull
    public final LinearLayout llAccrualsEmptyState;

    @NonNull
    public final TextView tvAccrualsEmptyState;

    @NonNull
    public final MaterialButton btnMoreDetailsAboutReferralAccruals;

    /**
     * view_loading and state_error are ids also used by other layouts, since R ids are app-wide.
     * Here they are found only under this layout's root.
     */
    @NonNull
    public final FullScreenLoading viewLoading;

    @NonNull
    public final ErrorState stateError;

    /**
     * Private, so each instance comes from bind with all twenty-seven references set. The
     * parameter order must match the argument list in bind: many neighbouring parameters share a
     * type, so a swap would still compile.
     */
    private FragmentReferralProgramBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull CoordinatorLayout coordinator, @NonNull ReferralLink referralLink, @NonNull TextView tvTotalReferralsCount, @NonNull LinearLayout llNoReferrerBlock, @NonNull MaterialCardView cvSetReferrer, @NonNull LinearLayout llReferrerBlock, @NonNull TextView tvReferrer, @NonNull LinearLayout llPeriodFilter, @NonNull TextView filterPeriod, @NonNull FrameLayout flReferralsCountStatistic, @NonNull ChartView chartReferralsCountStatistic, @NonNull ProgressBar pbReferralsCountStatistic, @NonNull SmallErrorState stateErrorReferralsCountStatistic, @NonNull TextView tvFromDate, @NonNull TextView tvBeforeDate, @NonNull TextView tvReferralsCountInSpecificDate, @NonNull TextView tvReferralsDiffInSelectedPeriod, @NonNull RecyclerView rvReferralAccrualStatistic, @NonNull ProgressBar pbAccrualsLoading, @NonNull SmallErrorState stateErrorAccruals, @NonNull LinearLayout llAccrualsEmptyState, @NonNull TextView tvAccrualsEmptyState, @NonNull MaterialButton btnMoreDetailsAboutReferralAccruals, @NonNull FullScreenLoading viewLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.coordinator = coordinator;
        this.referralLink = referralLink;
        this.tvTotalReferralsCount = tvTotalReferralsCount;
        this.llNoReferrerBlock = llNoReferrerBlock;
        this.cvSetReferrer = cvSetReferrer;
        this.llReferrerBlock = llReferrerBlock;
        this.tvReferrer = tvReferrer;
        this.llPeriodFilter = llPeriodFilter;
        this.filterPeriod = filterPeriod;
        this.flReferralsCountStatistic = flReferralsCountStatistic;
        this.chartReferralsCountStatistic = chartReferralsCountStatistic;
        this.pbReferralsCountStatistic = pbReferralsCountStatistic;
        this.stateErrorReferralsCountStatistic = stateErrorReferralsCountStatistic;
        this.tvFromDate = tvFromDate;
        this.tvBeforeDate = tvBeforeDate;
        this.tvReferralsCountInSpecificDate = tvReferralsCountInSpecificDate;
        this.tvReferralsDiffInSelectedPeriod = tvReferralsDiffInSelectedPeriod;
        this.rvReferralAccrualStatistic = rvReferralAccrualStatistic;
        this.pbAccrualsLoading = pbAccrualsLoading;
        this.stateErrorAccruals = stateErrorAccruals;
        this.llAccrualsEmptyState = llAccrualsEmptyState;
        this.tvAccrualsEmptyState = tvAccrualsEmptyState;
        this.btnMoreDetailsAboutReferralAccruals = btnMoreDetailsAboutReferralAccruals;
        this.viewLoading = viewLoading;
        this.stateError = stateError;
    }

    /**
     * Typed as FrameLayout rather than View, so callers get the root without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReferralProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes from the XML are dropped and the
        // caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferralProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the return value is the inflated root for bind; attaching
        // happens below through addView.
        View root = inflater.inflate(R.layout.fragment_referral_program, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this addView throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReferralProgramBinding bind(@NonNull View rootView) {
        // Holds the id under test; after a break it still names the failed one, which the code
        // after the block reports.
        int id;
        // Every failed lookup breaks to the code after this block, skipping the constructor call.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the descendants of rootView but not rootView itself. When
            // an id occurs more than once, the first child subtree holding it wins.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            // Assigning to CoordinatorLayout casts the result, so a different class under this id
            // throws ClassCastException instead of breaking out.
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.referral_link;
            ReferralLink referralLink = ViewBindings.findChildViewById(rootView, id);
            if (referralLink == null) {
                break missingId;
            }

            id = R.id.tv_total_referrals_count;
            TextView tvTotalReferralsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalReferralsCount == null) {
                break missingId;
            }

            id = R.id.ll_no_referrer_block;
            LinearLayout llNoReferrerBlock = ViewBindings.findChildViewById(rootView, id);
            if (llNoReferrerBlock == null) {
                break missingId;
            }

            id = R.id.cv_set_referrer;
            MaterialCardView cvSetReferrer = ViewBindings.findChildViewById(rootView, id);
            if (cvSetReferrer == null) {
                break missingId;
            }

            id = R.id.ll_referrer_block;
            LinearLayout llReferrerBlock = ViewBindings.findChildViewById(rootView, id);
            if (llReferrerBlock == null) {
                break missingId;
            }

            id = R.id.tv_referrer;
            TextView tvReferrer = ViewBindings.findChildViewById(rootView, id);
            if (tvReferrer == null) {
                break missingId;
            }

            id = R.id.ll_period_filter;
            LinearLayout llPeriodFilter = ViewBindings.findChildViewById(rootView, id);
            if (llPeriodFilter == null) {
                break missingId;
            }

            id = R.id.filter_period;
            TextView filterPeriod = ViewBindings.findChildViewById(rootView, id);
            if (filterPeriod == null) {
                break missingId;
            }

            id = R.id.fl_referrals_count_statistic;
            FrameLayout flReferralsCountStatistic = ViewBindings.findChildViewById(rootView, id);
            if (flReferralsCountStatistic == null) {
                break missingId;
            }

            id = R.id.chart_referrals_count_statistic;
            // ChartView is looked up like any platform view; only its id and class are checked
            // here.
            ChartView chartReferralsCountStatistic = ViewBindings.findChildViewById(rootView, id);
            if (chartReferralsCountStatistic == null) {
                break missingId;
            }

            id = R.id.pb_referrals_count_statistic;
            ProgressBar pbReferralsCountStatistic = ViewBindings.findChildViewById(rootView, id);
            if (pbReferralsCountStatistic == null) {
                break missingId;
            }

            id = R.id.state_error_referrals_count_statistic;
            // The first of two SmallErrorState lookups; the second, under state_error_accruals,
            // comes seven lookups later.
            SmallErrorState stateErrorReferralsCountStatistic = ViewBindings.findChildViewById(rootView, id);
            if (stateErrorReferralsCountStatistic == null) {
                break missingId;
            }

            id = R.id.tv_from_date;
            TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFromDate == null) {
                break missingId;
            }

            id = R.id.tv_before_date;
            TextView tvBeforeDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeDate == null) {
                break missingId;
            }

            id = R.id.tv_referrals_count_in_specific_date;
            TextView tvReferralsCountInSpecificDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReferralsCountInSpecificDate == null) {
                break missingId;
            }

            id = R.id.tv_referrals_diff_in_selected_period;
            TextView tvReferralsDiffInSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvReferralsDiffInSelectedPeriod == null) {
                break missingId;
            }

            id = R.id.rv_referral_accrual_statistic;
            // Only found here; this binding sets no adapter or layout manager on it.
            RecyclerView rvReferralAccrualStatistic = ViewBindings.findChildViewById(rootView, id);
            if (rvReferralAccrualStatistic == null) {
                break missingId;
            }

            id = R.id.pb_accruals_loading;
            ProgressBar pbAccrualsLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbAccrualsLoading == null) {
                break missingId;
            }

            id = R.id.state_error_accruals;
            SmallErrorState stateErrorAccruals = ViewBindings.findChildViewById(rootView, id);
            if (stateErrorAccruals == null) {
                break missingId;
            }

            id = R.id.ll_accruals_empty_state;
            LinearLayout llAccrualsEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (llAccrualsEmptyState == null) {
                break missingId;
            }

            id = R.id.tv_accruals_empty_state;
            TextView tvAccrualsEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (tvAccrualsEmptyState == null) {
                break missingId;
            }

            id = R.id.btn_more_details_about_referral_accruals;
            // Worked order: if only this button is absent, the twenty-three lookups above succeed,
            // id is R.id.btn_more_details_about_referral_accruals, and the throw below names it.
            MaterialButton btnMoreDetailsAboutReferralAccruals = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreDetailsAboutReferralAccruals == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.state_error;
            // Last lookup; once it succeeds, only the root cast can still fail.
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a FrameLayout. It
            // runs only after all twenty-six lookups succeed.
            return new FragmentReferralProgramBinding((FrameLayout) rootView, toolbar, coordinator, referralLink, tvTotalReferralsCount, llNoReferrerBlock, cvSetReferrer, llReferrerBlock, tvReferrer, llPeriodFilter, filterPeriod, flReferralsCountStatistic, chartReferralsCountStatistic, pbReferralsCountStatistic, stateErrorReferralsCountStatistic, tvFromDate, tvBeforeDate, tvReferralsCountInSpecificDate, tvReferralsDiffInSelectedPeriod, rvReferralAccrualStatistic, pbAccrualsLoading, stateErrorAccruals, llAccrualsEmptyState, tvAccrualsEmptyState, btnMoreDetailsAboutReferralAccruals, viewLoading, stateError);
        }
        // Reached only by a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Carries only the first absent id. Views after it are not looked up, so a layout lacking
        // several ids reports them one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
