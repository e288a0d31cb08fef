/*
 * Registers handlers on the given FieldWatcher that map parts of ReferralProgramState onto the
 * fragment's views. Settings, specific-date text, referrals count and chart block visibility go to
 * separate renderer and binder objects. Statistics and the period filter are handled inline.
 */
package app.referral.ui

class ScreenBinder(
    private val fragment: ReferralProgramFragment, private val state: ReferralProgramState
) : (FieldWatcher) -> Unit {

    override fun invoke(bind: FieldWatcher) {
        bind.watchField(ReferralSettingsProperty, ReferralSettingsRenderer(fragment))
        bind.watchField(SpecifyDateReferralsCountProperty, SpecifyDateTextHandler(fragment))
        // A null statistic is skipped, so the chart, diff text and accrual list keep their
        // previous contents.
        bind.watchField(ReferralProgramState::referralsStatistic) {
            it?.let {
                fragment.binding.referralsChart.setExternalPoints(it.referrals)
                fragment.binding.statisticDiffText.text = it.prettyDiff
                fragment.listAdapter.update(it.accrualsInfo)
            }
        }
        bind.watchField(ReferralProgramState::selectedPeriodFilter) {
            fragment.binding.fromText.text = it.from
            fragment.binding.beforeText.text = it.before
            fragment.binding.dateRangeText.text = it.getPrettyDateRange(fragment.resources)
            // With no period, the filter gets null instead of a title string.
            fragment.binding.periodFilter.setFilterData(it.period?.let { fragment.getString(it.title) })
        }
        bind.watchField(ReferralProgramState::referralsCount, ReferralsCountBinder(fragment))
        bind.watchField(ChartBlockVisibleProperty, SpecifyDateRenderer(fragment, state))
    }
}
