/*
 * Implements the ScreenView and ProfileRouter callbacks by turning each into a navigation step.
 * Most build a screen through flowActions and pass it to view with navigateTo or dispatchRequest.
 * Others show a dialog or sheet directly on a given FragmentManager. session is only read to
 * choose the passcode form mode, and resources supplies the strings and colours for the share
 * message.
 */
package app.di2

import android.content.Intent
import android.text.Spannable
import com.github.terrakok.cicerone.androidx.ActivityScreen
import android.text.style.ForegroundColorSpan
import androidx.core.os.bundleOf
import activitylog.ActivityLogDetailFragment
import cyvinix.CyviNixFragment
import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.common.ui.FormMode
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.view2.ScreenView
import app.profile.router.ProfileRouter
import com.landedor.entity.user.User
import com.landedor.entity.filters.Period
import com.landedor.entity.stories.Story
import com.landedor.entity.survey.Survey
import com.landedor.entity.user.ActivityLogPresentation
import feature.model.HelpModels
import landedor.com.R

class ShareFlowPresenter(
    val view: DelegatingRequester,
    val flowActions: AccountPresenter,
    val session: SessionStore,
    val resources: ResourceProvider,
) : ScreenView, ProfileRouter {
    /**
     * Only leaves the current screen through view.exit; nothing new is opened.
     */
    override fun showLoading() {
        view.exit()
    }

    /**
     * The tab position goes straight to loadPage, and the result is dispatched rather than pushed
     * with navigateTo.
     */
    override fun selectTab(position: Int) {
        view.dispatchRequest(flowActions.loadPage(position))
    }

    override fun openScreen(fragmentManager: FragmentManager) {
        flowActions.showDialog(fragmentManager)
    }

    override fun close() {
        view.navigateTo(flowActions.loadAnalytics())
    }

    override fun refresh() {
        view.navigateTo(flowActions.loadLimits())
    }

    /**
     * Passes no category to loadHistoryFor, whereas goBack passes the referral-system category.
     */
    override fun showSplash() {
        view.dispatchRequest(flowActions.loadHistoryFor(null))
    }

    /**
     * This is the same request ReferralSpan.onClick sends when its linked text is tapped.
     */
    override fun goBack() {
        view.dispatchRequest(
            flowActions.loadHistoryFor(
                HelpModels.Category(
                    theme = HelpModels.CategoryTheme.REFERRAL_SYSTEM
                )
            )
        )
    }

    override fun openPage(fragmentManager: FragmentManager, chatId: Int) {
        flowActions.showToolbar(true, chatId, fragmentManager)
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // The security settings' biometric switch is its caller: the biometric set-up sheet.
        flowActions.showChangeBiometric(fragmentManager)
    }

    override fun clearStack() {
        view.navigateTo(flowActions.loadStatements())
    }

    /**
     * Opens the form in CREATE mode when getEncryptedPasscode returns null, and in UPDATE mode
     * when a passcode is stored.
     */
    override fun showEmptyState() {
        view.dispatchRequest(flowActions.loadFilter(if (session.getEncryptedPasscode() == null) FormMode.CREATE else FormMode.UPDATE))
    }

    /**
     * The result is posted under on_referrer_set, the key setMessageListener registers, and is
     * sent before exit is called.
     */
    override fun showMessage(content: String) {
        view.sendResult("on_referrer_set", content)
        view.exit()
    }

    /**
     * The whole list of available periods is passed as extra, together with the selected period,
     * which may be null.
     */
    override fun showPeriodPicker(
        fragmentManager: FragmentManager,
        period: Period?,
        total: List<Period>
    ) {
        flowActions.showPeriodFilter(
            fragmentManager,
            period,
            extra = total
        )
    }

    /**
     * Passes the entry in the sheet's arguments under arg_activity_log and shows the sheet with no
     * tag.
     */
    override fun showActivityLog(fragmentManager: FragmentManager, data: ActivityLogPresentation) {
        val fragment = ActivityLogDetailFragment()

        fragment.arguments = bundleOf("arg_activity_log" to data)

        fragment.show(fragmentManager, null)
    }

    // The profile's Improvements with no survey left: the suggestion form.
    override fun hideProgress() {
        view.navigateTo(flowActions.loadSuggestImprovement())
    }

    override fun openProfile() {
        view.navigateTo(flowActions.loadSecuritySettings())
    }

    override fun openDetails(fragmentManager: FragmentManager) {
        CyviNixFragment().show(fragmentManager, null)
    }

    /**
     * Opens the same suggestion form as hideProgress.
     */
    override fun showImprovements() {
        view.navigateTo(flowActions.loadSuggestImprovement())
    }

    override fun dismissDialogs() {
        view.navigateTo(flowActions.loadBalance())
    }

    /**
     * Builds a message from share_description. Its action marks the first occurrence of the here
     * string with a ReferralSpan and a colorPrimary colour span. For example, if here starts at
     * index 10 and has length 4, both spans cover indices 10 to 14, and because they are exclusive
     * at both ends, text typed at either edge stays outside them.
     */
    override fun showOnboarding() {
        view.navigateTo(flowActions.createMessage(
            pMessage = resources.getString(R.string.share_description),
            action = {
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

    /**
     * The single story is wrapped in a one-item list and shown from index 0.
     */
    override fun openStory(story: Story, fragmentManager: FragmentManager) {
        flowActions.showStories(listOf(story), 0, fragmentManager)
    }

    override fun showSurvey(survey: Survey) {
        view.navigateTo(flowActions.loadSurvey(survey))
    }

    /**
     * The listener is registered before navigating, so it is already in place when the
     * set-referrer screen sends on_referrer_set through showMessage.
     */
    override fun setMessageListener(listener: (String) -> Unit) {
        view.setResultListener("on_referrer_set", MessageResultListener(listener))
        view.navigateTo(flowActions.loadSetReferrer())
    }

    override fun restoreState() {
        view.navigateTo(flowActions.loadWallets())
    }

    /**
     * Opens the same screen as showUserInfo.
     */
    override fun showNetworkError() {
        view.navigateTo(flowActions.loadProfile())
    }

    override fun reset() {
        view.navigateTo(flowActions.loadAddresses())
    }

    override fun reloadData() {
        view.navigateTo(flowActions.loadSummary())
    }

    /**
     * The user's verified_level is used as the page index for loadPage, the same call selectTab
     * dispatches; here the page is navigated to instead.
     */
    override fun showVerification(user: User) {
        view.navigateTo(flowActions.loadPage(user.verified_level))
    }

    /**
     * Shows the same dialog as openScreen.
     */
    override fun logout(fragmentManager: FragmentManager) {
        flowActions.showDialog(fragmentManager)
    }

    override fun showReferralProgram() {
        view.navigateTo(flowActions.loadReferralProgram())
    }

    override fun showSettings() {
        view.navigateTo(flowActions.loadDocuments())
    }

    override fun showUserInfo() {
        view.navigateTo(flowActions.loadProfile())
    }

    override fun showHelpAndSupport() {
        view.navigateTo(flowActions.loadHelp())
    }

    override fun showLastActivity() {
        view.navigateTo(flowActions.loadActivityLogs())
    }

    override fun showLanguages() {
        view.navigateTo(flowActions.loadNotes())
    }

    /**
     * Cicerone builds the Intent only at launch time, using the Context it passes to the
     * ActivityScreen lambda.
     */
    override fun startActivity(activity: Class<*>) {
        view.navigateTo(ActivityScreen { Intent(it, activity) })
    }
}
