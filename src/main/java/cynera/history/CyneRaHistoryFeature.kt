/*
 * Runs a paginated history list as an Elm-style feature: the reducer turns actions into new state
 * or commands, the actor carries out effects, and three subscriptions feed paginator errors,
 * paginator page states and filter changes back in as actions. Reset is the initial action and
 * asks the paginator to load, and the pages it produces return as SetState. SetState then turns
 * the page state into flags plus the item list. An error goes from the paginator through
 * errorHandler to SetError, then Effect.SetError, and leaves as a Failure event. Dispose closes
 * the paginator after the base cleanup.
 */
package cynera.history

import app.base.Paginator
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.FilterState
import com.landedor.entity.filters.FilterData
import com.landedor.entity.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CyneRaHistoryFeature(
    val store: Paginator<Any>,
    errorHandler: ErrorHandler,
    filterState: FilterState
) : ElmFeature<
        CyneRaHistoryFeature.State,
        CyneRaHistoryFeature.Effect,
        CyneRaHistoryFeature.Action,
        CyneRaHistoryFeature.Event>(
    initialState = State(),
    initialActions = setOf(Action.Reset),
    reducer = { action, state ->
        when (action) {
            is Action.Loading -> {
                // State is left unchanged here; the paginator is asked to retry, and the page
                // state that results comes back later through the SetState subscription.
                store.handleEvent(Paginator.PaginatorEvent.RetryRequested)
                Update()
            }
            is Action.Reset -> {
                // Like Loading, this only sends a request to the paginator and returns an empty
                // Update; the loaded pages reach State through SetState.
                store.handleEvent(Paginator.PaginatorEvent.LoadRequested)
                Update()
            }
            is Action.SetState -> {
                val pageState = action.state
                val data = pageState.data
                // Each flag tests one PageState subtype, so a Loading state sets isEmptyLoading
                // and clears isNewPageLoading, isEmpty, isError and isRefreshingState.
                val isEmptyLoading = pageState is Paginator.PageState.Loading
                val isRefreshingState = pageState is Paginator.PageState.RefreshProgress
                val newState = state.copy(
                    isNewPageLoading = pageState is Paginator.PageState.NewPageProgress,
                    isEmptyLoading = isEmptyLoading,
                    isEmpty = pageState is Paginator.PageState.Empty,
                    isError = pageState is Paginator.PageState.PageError,
                    isRefreshingState = isRefreshingState,
                    histories = data
                )
                Update(state = newState)
            }
            is Action.SetFilterData -> {
                val filterData = action.filterData
                // The period filter counts as accepted only when its from value is set. A null
                // filterData makes all three flags false. For example, a filter with account set
                // and operationType null sets only isAccountFilterAccepted.
                val isOperationTypeFilterAccepted = filterData?.operationType != null
                val isPeriodFilterAccepted = filterData?.fromBefore?.from != null
                val isAccountFilterAccepted = filterData?.account != null
                val newState = state.copy(
                    isOperationTypeFilterAccepted = isOperationTypeFilterAccepted,
                    isPeriodFilterAccepted = isPeriodFilterAccepted,
                    isAccountFilterAccepted = isAccountFilterAccepted,
                    filterData = filterData
                )
                Update(state = newState)
            }
            is Action.SetError -> {
                // The message is not kept in State; it is sent as a command so the actor can emit
                // a one-time Failure event.
                val message = action.message
                val effect = Effect.SetError(message)
                Update(cmd = effect)
            }
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.SetError -> {
                val message = effect.message
                val event = Event.Failure(message)
                // The Failure event carries the message out through news.
                SideEffect(news = event)
            }
            Effect.Refresh -> {
                // Refresh only clears the selection, while Reload and Close reset the filter. None
                // of these three effects emits news.
                filterState.clearSelection()
                SideEffect()
            }
            Effect.Reload -> {
                filterState.resetFilter()
                SideEffect()
            }
            Effect.Close -> {
                // FilterState clears the operation type through resetFilter.
                filterState.resetFilter()
                SideEffect()
            }
        }
    },
    // Paginator errors, paginator states and filter changes are turned into actions
    subscriptions = setOf(
        object : Flow<Action.SetError> {
            override suspend fun collect(collector: FlowCollector<Action.SetError>) {
                // Each paginator error is turned into a message by errorHandler before it is
                // emitted. The loop runs until the errors flow completes or the collecting
                // coroutine is cancelled.
                store.errors.collect {
                    val message = errorHandler.handleError(it)
                    val action = Action.SetError(message)
                    collector.emit(action)
                }
            }
        },
        object : Flow<Action.SetState> {
            override suspend fun collect(collector: FlowCollector<Action.SetState>) {
                // Each page state is forwarded as it is, and the reducer does the mapping.
                store.state.collect {
                    val action = Action.SetState(it)
                    collector.emit(action)
                }
            }
        },
        object : Flow<Action.SetFilterData> {
            override suspend fun collect(collector: FlowCollector<Action.SetFilterData>) {
                // filterFlow values pass through unchanged, including null, which the reducer
                // reads as no accepted filters.
                filterState.filterFlow.collect {
                    val action = Action.SetFilterData(it)
                    collector.emit(action)
                }
            }
        }
    )
) {

    // isEmptyLoading defaults to true, so the state counts as loading from the start until the
    // first page state arrives.
    data class State(
        val isNewPageLoading: Boolean = false,
        val isEmptyLoading: Boolean = true,
        val isEmpty: Boolean = false,
        val isError: Boolean = false,
        val isRefreshingState: Boolean = false,
        val histories: List<Any> = emptyList(),
        val isOperationTypeFilterAccepted: Boolean = false,
        val isPeriodFilterAccepted: Boolean = false,
        val isAccountFilterAccepted: Boolean = false,
        val filterData: FilterData? = null,
        val user: User? = null
    )

    sealed class Action {
        object Reset : Action()
        object Loading : Action()
        data class SetError(val message: String) : Action()
        data class SetState(val state: Paginator.PageState<Any>) : Action()
        data class SetFilterData(val filterData: FilterData?) : Action()
    }

    sealed class Effect {
        data class SetError(val message: String) : Effect()
        object Refresh : Effect()
        object Reload : Effect()
        object Close : Effect()
    }

    sealed class Event {
        data class Failure(val message: String) : Event()
    }

    // The base cleanup runs first, and then the paginator passed to the constructor is closed.
    override fun dispose() {
        super.dispose()
        store.close()
    }

}
