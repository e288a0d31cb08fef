package app.di2

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import activitylog.ActivityLogDetailFragment
import cyvinix.CyviNixFragment
import androidx.camera.core.e0_2
import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.action.ActionConsumer
import app.common.ui.FormMode
import app.navigation.FilterFactory
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.view2.ScreenView
import com.landedor.entity.filters.Period
import com.landedor.entity.stories.Story
import com.landedor.entity.survey.Survey
import com.landedor.entity.user.ActivityLogPresentation
import feature.model.HelpModels
import landedor.com.R

/**
 * Turns ScreenView callbacks into requests from flowActions sent through view. Dialog-style
 * screens use the given fragmentManager directly.
 */
class ShareFlowPresenter(
    val view: DelegatingRequester,
    val flowActions: AccountPresenter,
    val session: SessionStore,
    val resources: ResourceProvider,
) : ScreenView {
    override fun showLoading() {
        view.e()
    }

    override fun selectTab(position: Int) {
        view.dispatchRequest(flowActions.loadPage(position))
    }

    override fun openScreen(fragmentManager: FragmentManager) {
        flowActions.showDialog(fragmentManager)
    }

    override fun close() {
        view.f(flowActions.loadAnalytics())
    }

    override fun refresh() {
        view.f(flowActions.loadLimits())
    }

    override fun showSplash() {
        view.dispatchRequest(flowActions.loadHistoryFor(null))
    }

    override fun goBack() {
        // This sends the same request as a click on ReferralSpan.
        view.dispatchRequest(
            flowActions.loadHistoryFor(
                HelpModels.CategoryItem(
                    theme = HelpModels.CategoryTheme.REFERRAL_SYSTEM
                )
            )
        )
    }

    override fun openPage(fragmentManager: FragmentManager, chatId: Int) {
        flowActions.showToolbar(true, chatId, fragmentManager)
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        flowActions.showError(fragmentManager)
    }

    override fun clearStack() {
        view.f(flowActions.loadStatements())
    }

    override fun showEmptyState() {
        // The passcode form opens in CREATE mode while no encrypted passcode is stored, otherwise
        // in UPDATE mode.
        view.dispatchRequest(flowActions.loadFilter(if (session.encryptedPasscode == null) FormMode.CREATE else FormMode.UPDATE))
    }

    override fun showMessage(content: String) {
        // The key must match the one registered in setMessageListener, or the listener never
        // receives content.
        view.b("on_referrer_set", content)
        view.e()
    }

    override fun showPeriodPicker(
        fragmentManager: FragmentManager,
        period: Period?,
        total: List<Period>
    ) {
        flowActions.showPeriodFilter(
            fragmentManager,
            period,
            periods = total
        )
    }

    override fun showActivityLog(fragmentManager: FragmentManager, data: ActivityLogPresentation) {
        val fragment = ActivityLogDetailFragment()

        fragment.arguments = l3.c_2.a("arg_activity_log" to data)

        fragment.show(fragmentManager)
    }

    override fun hideProgress() {
        view.f(flowActions.loadTransfers())
    }

    override fun openProfile() {
        view.f(k7.d_2(null, FilterFactory.INSTANCE, true))
    }

    override fun openDetails(fragmentManager: FragmentManager) {
        CyviNixFragment().show(fragmentManager)
    }

    override fun showImprovements() {
        view.f(k7.d_2(null, FilterFactory.SUGGEST_IMPROVEMENT, true))
    }

    override fun dismissDialogs() {
        view.f(flowActions.loadBalance())
    }

    override fun showOnboarding() {
        // R.string.here must occur inside share_description. For "Tap here to share" with "here",
        // start is 4 and end is 8. If it is absent, indexOf returns -1 and the spans get a
        // negative start.
        view.f(flowActions.showMessageDialog(
            message = resources.getString(R.string.share_description),
            onCustomize = {
                val span1 = ReferralSpan(this)
                val span2 =
                    ForegroundColorSpan(resources.getColor(R.color.colorPrimary))

                val share = resources.getString(R.string.here)

                val start = it.indexOf(share)
                val end = start + share.length

                it.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.setSpan(span2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }))
    }

    override fun openStory(story: Story, fragmentManager: FragmentManager) {
        // A single story is shown, starting at index 0.
        flowActions.showStories(listOf(story), 0, fragmentManager)
    }

    override fun showSurvey(survey: Survey) {
        view.f(
            k7.d_2(
                null,
                e0_2(survey, 21),
                true
            )
        )
    }

    override fun setMessageListener(listener: (String) -> Unit) {
        // Registers the listener under the key showMessage sends on.
        view.c("on_referrer_set", ActionConsumer(listener, 1))
        view.f(k7.d_2(null, a0.c_2.L, true))
    }

    override fun restoreState() {
        view.f(flowActions.loadWallets())
    }

    override fun showNetworkError() {
        view.f(flowActions.loadProfile())
    }

    override fun reset() {
        view.f(flowActions.loadAddresses())
    }

    override fun reloadData() {
        view.f(flowActions.loadSummary())
    }
}
