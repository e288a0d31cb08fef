package activitylog

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.DateTimeHelper
import com.landedor.entity.user.ActivityLogPresentation
import com.landedor.entity.user.LogStatus
import com.landedor.entity.user.Platform
import kotlinx.coroutines.delay
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * [State] State of the [ActivityLogsFeature]
 *
 * @property isLoading Will be true while activity logs are being loaded (see [Action.Load] and [Action.Refresh])
 * @property isError Will be true after unsuccessful load of activity logs (see [Action.Poll])
 * @property activityLogs Presentation of the loaded activity logs
 * to display the status, the operation, ip, device info, error, platform, time and country
 *
 * [Effect] Request activity logs
 *
 * [Action] Actions of the [ActivityLogsFeature]
 * @param Load Initial load of activity logs
 * @param Poll Mark the load as failed after a short delay
 * @param SetLastLogs Put loaded activity logs to the State of [ActivityLogsFeature]
 * @param Refresh Reload activity logs and reset the error
 *
 * [Label] Labels of the [ActivityLogsFeature]
 * @param Failure notify that the load is failed
 */
class ActivityLogsFeature(userApi: UserApi, errorHandler: ErrorHandler, resourceProvider: ResourceProvider) :
    ElmFeature<ActivityLogsFeature.State, ActivityLogsFeature.Effect, ActivityLogsFeature.Action, ActivityLogsFeature.Label>(
        State(), Collections.singleton(Action.Load),
        { action, state ->
            when (action) {
                // Load and Refresh both start the same request effect. Refresh also clears an
                // earlier error.
                Action.Load -> Update(state.copy(isLoading = true), Effect.Completed)
                Action.Refresh -> Update(state.copy(isLoading = true, isError = false), Effect.Completed)
                is Action.SetLastLogs -> Update(State(activityLogs = action.activityLogs))
                Action.Poll -> {
                    // The update waits 500 ms before showing the error, so isLoading stays true
                    // for that time.
                    delay(500L)
                    Update(state.copy(isLoading = false, isError = true))
                }
            }
        },
        { effect ->
            when (effect) {
                // An exception from the request or from the mapping ends in the failure branch.
                Effect.Completed -> runCatching {
                    userApi.getActivityLog().map {
                        // A missing device falls back to ua, platform to WEB and status to
                        // FAILURE. The timestamp is in seconds, so 2 becomes 2000 ms.
                        ActivityLogPresentation(
                            it.operation, it.device ?: it.ua, it.error, it.ip, it.platform ?: Platform.WEB,
                            it.status ?: LogStatus.FAILURE,
                            DateTimeHelper.formatRelativeTime(TimeUnit.SECONDS.toMillis(it.timestamp), resourceProvider),
                            it.country
                        )
                    }
                }.fold(
                    { SideEffect(Action.SetLastLogs(it)) },
                    { SideEffect(Action.Poll, Label.Failure(errorHandler.handleError(it))) }
                )
            }
        }
    ) {

    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val activityLogs: List<ActivityLogPresentation> = emptyList()
    )

    sealed class Effect {
        object Completed : Effect()
    }

    sealed class Action {
        object Load : Action()
        object Refresh : Action()
        object Poll : Action()
        data class SetLastLogs(val activityLogs: List<ActivityLogPresentation>) : Action()
    }

    sealed class Label {
        data class Failure(val message: String) : Label()
    }

}
