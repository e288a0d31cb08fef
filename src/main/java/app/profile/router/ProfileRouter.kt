package app.profile.router

import androidx.fragment.app.FragmentManager
import com.landedor.entity.survey.Survey
import com.landedor.entity.user.User

/**
 * Where the profile page leads. The profile flow's ShareFlowPresenter implements it.
 */
interface ProfileRouter {
    fun showSurvey(survey: Survey)
    fun hideProgress()
    fun showVerification(user: User)
    fun logout(fragmentManager: FragmentManager)
    fun showReferralProgram()
    fun showSettings()
    fun showUserInfo()
    fun showHelpAndSupport()
    fun showImprovements()
    fun showLastActivity()
    fun showLoading()
}
