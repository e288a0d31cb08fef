/*
 * Drives the profile screen's state machine: a Load intent sets isLoading and issues Command.Idle,
 * whose actor fetches the survey and answers with Dismiss plus a one-off event for navigation,
 * unavailability or an error message. The current user arrives separately, through a subscription
 * that maps the session store's userFlow to SetUser intents.
 */
package app.profile.feature

import app.api.SurveyApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import com.landedor.entity.survey.Survey
import com.landedor.entity.throwables.DefaultThrowable
import com.landedor.entity.user.User
import java.util.Locale
import kotlinx.coroutines.flow.map

/**
 * isImprovementsVisible is set only here, from the default locale's language when the feature is
 * built; no intent changes it later.
 */
class ProfileFeature(
    repository: SurveyApi,
    paymentStore: ErrorHandler,
    router: SessionStore
) : ElmFeature<ProfileFeature.State, ProfileFeature.Command, ProfileFeature.Intent, ProfileFeature.Event>(
    State(isImprovementsVisible = Locale.getDefault().language == "ru"),
    reducer = { intent, state ->
        when (intent) {
            // Load only marks loading and hands off Command.Idle; the fetch itself runs in the
            // actor.
            Intent.Load -> Update(state.copy(isLoading = true), Command.Idle)
            Intent.Dismiss -> Update(state.copy(isLoading = false))
            is Intent.SetUser -> Update(state.copy(user = intent.user))
        }
    },
    actor = { status ->
        when (status) {
            // Success and failure both dispatch Dismiss, so isLoading returns to false however the
            // fetch ends.
            Command.Idle -> runCatching { repository.getSurvey() }
                .fold(
                    onSuccess = { SideEffect(Intent.Dismiss, Event.NavigateToSurvey(it)) },
                    onFailure = {
                        SideEffect(
                            Intent.Dismiss,
                            when {
                                // error code 991 is reported as Unavailable instead of a failure message
                                it is DefaultThrowable && it.code == 991 -> Event.Unavailable
                                else -> Event.Failure(paymentStore.handleError(it))
                            }
                        )
                    }
                )
        }
    },
    subscriptions = setOf(router.userFlow.map { Intent.SetUser(it) })
) {

    // user stays null until userFlow emits, and SetUser can set it back to null.
    data class State(val isLoading: Boolean = false, val user: User? = null, val isImprovementsVisible: Boolean = false)

    sealed class Intent {
        object Load : Intent()
        object Dismiss : Intent()
        data class SetUser(val user: User?) : Intent()
    }

    sealed class Command {
        object Idle : Command()
    }

    sealed class Event {
        object Unavailable : Event()
        data class NavigateToSurvey(val survey: Survey) : Event()
        data class Failure(val message: String) : Event()
    }
}
