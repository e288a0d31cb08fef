package app.view2

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.filters.Period
import com.landedor.entity.stories.Story
import com.landedor.entity.survey.Survey
import com.landedor.entity.user.ActivityLogPresentation

/**
 * Calls to drive one screen host. b0_2 values are passed in as the screens, pages, dialogs and
 * fragments to show.
 */
interface ScreenView {
    fun setMessageListener(messageListener: (String) -> Unit)
    fun restoreState()

    fun openScreen(screen: b0_2)
    fun selectTab(index: Int)
    fun clearStack()

    fun openProfile()
    fun openDetails(screen: b0_2)
    fun openPage(screen: b0_2, indexPos: Int)
    fun showDialog(dialog: b0_2)

    fun refresh()
    fun reset()
    fun dismissDialogs()
    fun goBack()
    fun close()

    fun openStory(story: Story, storyTabsFragment: b0_2)
    fun showOnboarding()
    fun showSplash()
    fun showLoading()
    fun hideProgress()

    fun showNetworkError()
    fun showMessage(message: String)
    fun showEmptyState()

    /**
     * selectedPeriod is nullable, so the picker can be opened with nothing chosen.
     */
    fun showPeriodPicker(fragment: b0_2, selectedPeriod: Period?, availablePeriods: List<Period>)
    fun showSurvey(survey: Survey)

    fun showActivityLog(fragment: b0_2, presentation: ActivityLogPresentation)

    fun reloadData()

    // help & support menu and the profile's improvements button: the suggest-improvement form
    fun showImprovements()

    // settings' language button: the change-language screen
    fun showLanguages()

    // settings' notifications button: a screen that stands as its own activity
    fun startActivity(activity: Class<*>)
}
