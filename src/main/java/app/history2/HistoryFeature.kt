/*
 * Drives a paginated history list in an Elm-style loop. Paginator, filter and system streams
 * become actions, and the reducer folds them into an immutable State, sometimes emitting an
 * Effect. The actor runs each effect against the filter state or turns it into Failure news.
 * Loading starts because LoadMore is the single initial action.
 */
package app.history2

import app.base.Paginator
import app.base.Paginator.PageState
import app.base.Paginator.PaginatorEvent
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.FilterState
import app.storage.SystemChanges
import com.landedor.entity.filters.FilterData
import com.landedor.entity.user.User
import kotlinx.coroutines.flow.map

class HistoryFeature(
    private val store: Paginator<Any>,
    errorHandler: ErrorHandler,
    filterState: FilterState,
    systemChanges: SystemChanges,
) : ElmFeature<HistoryFeature.State, HistoryFeature.Effect, HistoryFeature.Action, HistoryFeature.Result>(
    subscriptions = subscriptions(store, errorHandler, filterState, systemChanges),
    initialState = HistoryFeature.State(),
    actor = { effect ->
        when (effect) {
            is Effect.SetError -> SideEffect(
                news = Result.Failure(effect.message)
            )
            // These effects produce no news; their only work is the filterState call.
            // GoBack clears the period, Reload the operation type, OpenCalendar the account.
            Effect.GoBack -> {
                filterState.clearSelection().let {
                    SideEffect()
                }
            }
            Effect.Reload -> {
                filterState.resetFilter().let {
                    SideEffect()
                }
            }
            Effect.OpenCalendar -> {
                filterState.clearSecondFilter().let {
                    SideEffect()
                }
            }
        }
    },
    reducer = { action, state ->
        when (action) {
            is Action.SetError -> {
                // Errors leave State untouched. The message travels on as an effect so the actor
                // can publish it as Result.Failure news.
                Update(
                    cmd = Effect.SetError(action.message)
                )
            }
            Action.Refresh -> {
                // The reducer calls the paginator directly and returns an empty Update. New pages
                // reach State only later, when the paginator's state flow emits and is mapped to
                // SetState.
                store.run {
                    handleEvent(PaginatorEvent.RetryRequested)
                }
                Update()
            }
            Action.LoadMore -> {
                store.run {
                    handleEvent(PaginatorEvent.LoadRequested)
                }
                Update()
            }
            is Action.SetState -> {
                // Each flag is a separate type check on the same page state, so at most one is
                // true. For example, a PageState.Loading sets only isEmptyLoading. The list is
                // replaced with pageState.data on every emission.
                val pageState = action.state
                Update(
                    state = state.copy(
                        isNewPageLoading = pageState is PageState.NewPageProgress,
                        isEmptyLoading = pageState is PageState.Loading,
                        isEmpty = pageState is PageState.Empty,
                        isError = pageState is PageState.PageError,
                        isRefreshingState = pageState is PageState.RefreshProgress,
                        histories = pageState.data,
                    )
                )
            }
            is Action.SetFilterData -> {
                val filterData = action.filterData
                // A null filter clears all three flags. The period flag looks only at
                // fromBefore.from, so a filter without a from value leaves it false.
                Update(
                    state = state.copy(
                        isOperationTypeFilterAccepted = filterData?.operationType != null,
                        isPeriodFilterAccepted = filterData?.fromBefore?.from != null,
                        isAccountFilterAccepted = filterData?.account != null,
                        filterData = filterData
                    )
                )
            }
            Action.ApplyFilters -> {
                // currentFilter() is read here, before the actor runs Effect.Reload. Any later
                // filterFlow emission arrives as SetFilterData and recomputes all three flags.
                Update(
                    state = state.copy(
                        isOperationTypeFilterAccepted = false,
                        filterData = filterState.currentFilter()
                    ),
                    cmd = Effect.Reload
                )
            }
            Action.ResetFilters -> {
                // One flag, the period flag, is lowered at once, and the filter call is left to
                // the GoBack effect.
                Update(
                    state = state.copy(
                        isPeriodFilterAccepted = false,
                        filterData = filterState.currentFilter()
                    ),
                    cmd = Effect.GoBack
                )
            }
            // Clears only the account flag, then Effect.OpenCalendar clears just the account.
            Action.ClearFilters -> {
                Update(
                    state = state.copy(
                        isAccountFilterAccepted = false,
                        filterData = filterState.currentFilter()
                    ),
                    cmd = Effect.OpenCalendar
                )
            }
        }
    },
    initialActions = setOf(Action.LoadMore)
) {

    // The paginator passed in is closed together with the feature, after the base class has run
    // its own disposal.
    override fun dispose() {
        super.dispose()
        store.close()
    }

    // isEmptyLoading starts true because LoadMore is dispatched at creation, while all filter
    // flags start false with no filter data.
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
        val user: User? = null,
    )

    sealed class Action {
        data class SetState(val state: PageState<Any>) : Action()
        data class SetError(val message: String) : Action()
        data class SetFilterData(val filterData: FilterData?) : Action()
        object Refresh : Action()
        object LoadMore : Action()
        object ResetFilters : Action()
        object ApplyFilters : Action()
        object ClearFilters : Action()
    }

    sealed class Effect {
        object OpenCalendar : Effect()
        object Reload : Effect()
        object GoBack : Effect()
        data class SetError(val message: String) : Effect()
    }

    // This is the only news the feature emits, so error messages reach the UI through it rather
    // than through State.
    sealed class Result {
        data class Failure(val message: String) : Result()
    }

    private companion object {

        // Maps the paginator, system and filter streams to feature actions
        fun subscriptions(
            store: Paginator<Any>,
            errorHandler: ErrorHandler,
            filterState: FilterState,
            systemChanges: SystemChanges,
        ) = setOf(
            store.errors.map {
                // ErrorHandler turns each paginator error into the message string carried by
                // SetError.
                Action.SetError(errorHandler.handleError(it))
            },
            store.state.map {
                Action.SetState(it)
            },
            systemChanges.depositsFlow().map {
                // Every deposits emission, whatever its value, becomes a Refresh, which sends
                // RetryRequested to the paginator.
                Action.Refresh
            },
            filterState.filterFlow.map {
                Action.SetFilterData(it)
            }
        )
    }
}
