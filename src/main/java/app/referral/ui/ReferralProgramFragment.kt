/*
 * Runs the referral program screen on an ELM-style store. Each view callback becomes a
 * ReferralProgramContract action sent to the store, each one-off effect goes through handleEffect,
 * and each new state goes through renderState. inject looks for a ServiceProvider that holds the
 * dependencies, checking parent fragments first, then the activity, then the application, and
 * hands a component factory to ServiceRegistry under scopeKey. renderState registers per-field
 * renderers (the small handler classes in this package) through watchField, then recomputes the
 * loading, error and empty-state visibility from the whole state. Listeners are attached in
 * onViewCreated, so the view binding exists before any callback can fire.
 */
package app.referral.ui

import ui.binding.BindingDelegate
import ui.binding.ListAdapter as DelegationAdapter
import android.os.Bundle
import android.text.Spannable
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import com.landedor.entity.filters.Period
import app.callbacks.FilterListener
import com.landedor.entity.filters.FromBefore
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentReferralProgramBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.feature2.FeatureView as ReferralProgramComponent
import app.feature2.FeatureDependencyInjector as ReferralProgramComponentImpl
import app.feature2.FeatureComponent as ReferralProgramDependencies
import recycler.addBitmapDivider
import recycler.setup
import app.view2.ScreenView
import dorvatia.AttachStatisticBinder
import dorvatia.ContentsEqualityCheck
import dorvatia.ItemsEqualityCheck
import dorvatia.LayoutInflaterFactory
import dorvatia.NoOpAction
import dorvatia.ReferralAccrualsStatisticBindingFactory
import dorvatia.StatisticItemCheck
import landedor.com.R

class ReferralProgramFragment :
    ElmFragment<ReferralProgramContract.State, ReferralProgramContract.Action, ReferralProgramContract.Effect>(
        R.layout.fragment_referral_program
    ),
    FilterListener {
    /**
     * The lookup is wrapped in a lambda and given to ServiceRegistry.getOrCreate instead of being
     * run here; if none of the three levels yields the dependencies, it throws
     * IllegalStateException.
     */
    override fun inject() {
        // Dependencies come from the nearest parent fragment, then the activity, then the application
        val componentFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Climbs until it reaches the first ancestor that is a ServiceProvider, or null if
                // there is none.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, ReferralProgramDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, ReferralProgramDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, ReferralProgramDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@ReferralProgramFragment}"
                )
            ReferralProgramComponentImpl(dependencies as ReferralProgramDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeKey, componentFactory) as ReferralProgramComponent).inject(this)
    }

    /**
     * lateinit: every listener, effect and render path dispatches to or reads from it, so it must
     * be set before the view is used.
     */
    override lateinit var store: ReferralProgramContract

    val viewBinding by FragmentViewBindingDelegate(this, FragmentReferralProgramBinding::bind)

    lateinit var presenter: ScreenView

    /**
     * Single-delegate adapter for the accruals list; renderState fills it from
     * statistic.accrualsInfo.
     */
    private val listAdapter = DelegationAdapter(
        BindingDelegate(
            ReferralAccrualsStatisticBindingFactory,
            StatisticItemCheck,
            ItemsEqualityCheck,
            ContentsEqualityCheck,
            NoOpAction,
            AttachStatisticBinder,
            LayoutInflaterFactory
        )
    )

    /**
     * Called once from onViewCreated. Each callback only dispatches an action, so all behaviour is
     * decided by the store.
     */
    private fun ReferralProgramFragment.onViewBindingCreated() {
        with(viewBinding) {
            stateError.setOnRefreshListener {
                store.dispatch(ReferralProgramContract.Action.Retry)
            }
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            referralLink.setOnLinkClickListener { link ->
                store.dispatch(ReferralProgramContract.Action.ReferralLinkClicked(link))
            }

            referralLink.setOnShareClickListener {
                store.dispatch(ReferralProgramContract.Action.ReferralLinkShareClicked)
            }
            referralLink.setOnInfoClickListener {
                store.dispatch(ReferralProgramContract.Action.InfoAboutReferralLinkClicked)
            }
            cvSetReferrer.setOnClickListener {
                store.dispatch(ReferralProgramContract.Action.OpenSetReferrerScreen)
            }
            stateErrorReferralsCountStatistic.setOnClickListener {
                store.dispatch(ReferralProgramContract.Action.RetryReferralsCountStatistic)
            }
            filterPeriod.setOnClickListener {
                store.dispatch(ReferralProgramContract.Action.PeriodPickerClicked)
            }
            stateErrorAccruals.setOnClickListener {
                store.dispatch(ReferralProgramContract.Action.RetryAccruals)
            }
            btnMoreDetailsAboutReferralAccruals.setOnClickListener {
                store.dispatch(ReferralProgramContract.Action.MoreDetailsClicked)
            }

            // While a point is held, the coordinator is told not to intercept touches, so a drag
            // along the chart is not taken over by scrolling. Releasing (point == null) gives
            // interception back and clears the selection.
            viewBinding.chartReferralsCountStatistic.setOnPointTouchListener { point ->
                viewBinding.coordinator.requestDisallowInterceptTouchEvent(point != null)
                if (point == null) {
                    store.dispatch(
                        action = ReferralProgramContract.Action.PointCleared
                    )
                } else {
                    store.dispatch(
                        action = ReferralProgramContract.Action.PointSelected(
                            point = point
                        )
                    )
                }
            }

            // The divider size is the margin_16 dimension in pixels, truncated to Int by toInt.
            viewBinding.rvReferralAccrualStatistic.setup(
                adapter = listAdapter,
                configure = {
                    addBitmapDivider(resources.getDimension(
                        R.dimen.margin_16
                    ).toInt(), 1)
                }
            )
        }
    }

    override fun hideKeyboard() {
        presenter.showLoading()
    }

    override fun onReset() {
        store.dispatch(ReferralProgramContract.Action.Reset)
    }

    /**
     * FilterListener callback: the chosen from/before range goes to the store as FilterChanged.
     */
    override fun onFilter(fromBefore: FromBefore) {
        store.dispatch(
            action = ReferralProgramContract.Action.FilterChanged(
                fromBefore
            )
        )
    }

    /**
     * Effects are handled once each and are not part of state, so a re-render does not repeat a
     * snackbar or a navigation.
     */
    override fun handleEffect(effect: ReferralProgramContract.Effect) {
        when (effect) {
            is ReferralProgramContract.Effect.ShowMessage -> {
                showSnackbar(effect.message, null)
            }
            is ReferralProgramContract.Effect.CopyLink -> ShowTitledMessageHandler(this)(effect.link)
            is ReferralProgramContract.Effect.ShareLink -> ToastHandler(this)(effect.link)
            is ReferralProgramContract.Effect.ShowLinkInfo -> presenter.showOnboarding()
            is ReferralProgramContract.Effect.ShowReferralHelp -> presenter.goBack()
            // Opens the inviter form; a set inviter reloads the settings.
            is ReferralProgramContract.Effect.OpenSetReferrer -> presenter.setMessageListener {
                store.dispatch(ReferralProgramContract.Action.Retry)
            }
            is ReferralProgramContract.Effect.OpenPeriodPicker -> presenter.showPeriodPicker(
                childFragmentManager, effect.period, Period.defaultPeriods
            )
        }
    }

    /**
     * Runs in two phases: field watchers inside updateState, then visibility flags that are
     * recomputed from the full state on every call.
     */
    override fun renderState(state: ReferralProgramContract.State) {
        updateState(state = state) {
            // Both this watcher and the next end in bindSpecifyDate. A change to either the chart
            // flag or the date text therefore recomputes the date text and the diff visibility.
            watchField(
                getter = ReferralProgramContract.State::isChartBlockVisible,
                setter = SpecifyDateRenderer(
                    fragment = this@ReferralProgramFragment,
                    state = state
                )
            )
            watchField(
                getter = ReferralProgramContract.State::specifyDateReferralsCount,
                setter = SpecifyDateTextHandler(
                    fragment = this@ReferralProgramFragment
                )
            )
            watchField(
                getter = ReferralProgramContract.State::referralSettings,
                setter = ReferralSettingsRenderer(
                    fragment = this@ReferralProgramFragment
                )
            )
            watchField(
                getter = ReferralProgramContract.State::referralsCount,
                setter = ReferralsCountBinder(this@ReferralProgramFragment)
            )
            // The chart, the period's diff and the accruals list follow the statistic.
            watchField(ReferralProgramContract.State::statistic) { statistic ->
                viewBinding.chartReferralsCountStatistic.externalPoints = statistic?.referrals.orEmpty()
                viewBinding.tvReferralsDiffInSelectedPeriod.text = statistic?.prettyDiff
                listAdapter.submitList(statistic?.accrualsInfo.orEmpty())
            }
            // A null period sets both date labels to null text.
            watchField(ReferralProgramContract.State::period) { period ->
                viewBinding.tvFromDate.text = period?.from
                viewBinding.tvBeforeDate.text = period?.before
            }
        }

        with(viewBinding) {

            viewLoading.isVisible = state.isLoading

            stateError.isVisible = state.hasError

            // Hidden while loading or on error.
            llPeriodFilter.isVisible = state.hasError.not() && state.isLoading.not()

            with(state) {

                // Inner blocks are updated only when the screen has loaded without error;
                // otherwise they keep whatever visibility they had last. Example: isLoading=false,
                // hasError=false, isStatisticLoading=true gives a hidden chart and list and
                // visible progress bars.
                if (isLoading.not() && state.hasError.not()) {

                    chartReferralsCountStatistic.isVisible = isStatisticLoading.not() &&
                        hasStatisticError.not()

                    pbReferralsCountStatistic.isVisible = isStatisticLoading
                    pbAccrualsLoading.isVisible = isStatisticLoading

                    stateErrorReferralsCountStatistic.isVisible = hasStatisticError
                    stateErrorAccruals.isVisible = hasStatisticError

                    llAccrualsEmptyState.isVisible = isFullyEmpty()

                    // Example: hasAccruals=true with hasStatisticError=true gives false, so the
                    // error view stands in for the list.
                    rvReferralAccrualStatistic.isVisible = hasAccruals &&
                        (isStatisticLoading || hasStatisticError).not()
                    flReferralsCountStatistic.isVisible = isChartBlockVisible
                    tvFromDate.isVisible = isChartBlockVisible
                    tvBeforeDate.isVisible = isChartBlockVisible

                    // Accruals of the chosen period are empty (and nothing is loading or failed).
                    val selected = isPeriodSelected && hasAccruals.not() &&
                        (isStatisticLoading || hasStatisticError).not()
                    val isFullyEmpty = isFullyEmpty()
                    // This later assignment replaces the value set from isFullyEmpty alone a few
                    // lines above.
                    viewBinding.llAccrualsEmptyState.isVisible = isFullyEmpty || selected

                    // When both conditions hold, the fully-empty message takes priority.
                    viewBinding.tvAccrualsEmptyState.text = getString(
                        if (isFullyEmpty) {
                            R.string.referrals_program_accruals_fully_empty_state_message
                        } else {
                            R.string.referrals_program_accruals_on_selected_period_empty_state_message
                        }
                    )
                }
            }
        }
    }

    /**
     * super runs first so the view exists before onViewBindingCreated reads viewBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBindingCreated()
    }

    companion object {

        /**
         * Shows the specific-date count when it is non-null. Otherwise the period diff is shown
         * only if the chart block is visible, read from store.state rather than from a passed
         * state. Example: null text with isChartBlockVisible=true hides the date text and shows
         * the diff. It is a companion extension so the handler classes can import it.
         */
        fun ReferralProgramFragment.bindSpecifyDate(specifyDateReferralsCount: Spannable?) {
            with(viewBinding) {
                val textRule = specifyDateReferralsCount != null
                tvReferralsCountInSpecificDate.isVisible = textRule
                tvReferralsCountInSpecificDate
                    .text = specifyDateReferralsCount
                tvReferralsDiffInSelectedPeriod.isVisible = textRule.not() && store
                    .state
                    .isChartBlockVisible
            }
        }
    }
}
