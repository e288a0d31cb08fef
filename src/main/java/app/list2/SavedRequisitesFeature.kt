/*
 * Shows saved requisites, each with its own loading flag, and loads details for one requisite at a
 * time. The reducer turns a click into a LoadDetails action, and the actor runs it against the
 * user API. Success and failure both send Event.Refresh back to reset the flags, paired with a
 * LoadResult.
 */
package app.list2

import app.account.model.AccountType
import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.Loadable
import com.landedor.entity.withdrawal.RequisiteSmall

class SavedRequisitesFeature(
    accountType: AccountType,
    requisites: List<RequisiteSmall>,
    userApi: UserApi,
    errorHandler: ErrorHandler
) : ElmFeature<SavedRequisitesFeature.State, SavedRequisitesFeature.LoadAction, SavedRequisitesFeature.Event, SavedRequisitesFeature.LoadResult>(
    initialState = State(requisites.map { Loadable(it) }),
    reducer = { event, state ->
        when (event) {
            Event.Refresh -> {
                // Clears the flag on every entry; since clicks are ignored while any entry loads,
                // this is what lets clicks through again.
                val newList = state.list.map { (it.copy(isLoading = false)) }
                Update(State(newList))
            }
            is Event.OnRequisiteClick -> {
                // Ignore clicks while another requisite is still loading
                if (state.list.any { it.isLoading }) {
                    Update()
                } else {
                    // Only the matching id is flagged, e.g. clicking 7 in [5, 7] flags just 7; an
                    // unknown id flags nothing but still issues the load.
                    val newList =
                        state.list.map { if (it.item.id == event.id) it.copy(isLoading = true) else it }
                    Update(
                        State(newList),
                        LoadAction.LoadDetails(event.id)
                    )
                }
            }
        }
    },
    actor = { loadAction ->
        when (loadAction) {
            is LoadAction.LoadDetails -> try {
                val details = userApi.getNotificationSettings(accountType.code, loadAction.id)
                SideEffect(Event.Refresh, LoadResult.RequisiteLoaded(details))
            } catch (e: Throwable) {
                // Sending Refresh here too keeps a failed load from leaving the list blocked.
                SideEffect(Event.Refresh, LoadResult.Failure(errorHandler.handleError(e)))
            }
        }
    }
) {

    data class State(
        val list: List<Loadable<RequisiteSmall>>
    )

    sealed class LoadAction {
        data class LoadDetails(val id: Int) : LoadAction()
    }

    sealed class Event {
        data class OnRequisiteClick(val id: Int) : Event()
        object Refresh : Event()
    }

    sealed class LoadResult {
        data class RequisiteLoaded(
            val details: Map<String, String>
        ) : LoadResult()

        data class Failure(
            val message: String
        ) : LoadResult()
    }
}
