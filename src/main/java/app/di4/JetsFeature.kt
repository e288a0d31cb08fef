/*
 * Runs the jets screen as an Elm-style loop. The reducer turns each action into a new state and an
 * optional event, and the actor carries out events against the API and the shared flight search
 * state. The initial action starts the filter load. It then goes LoadFilters, then SetFilters, or
 * on failure a Failure outcome, then Delay. The applied filter and the paginator's page state
 * reach the state only through the two subscriptions.
 */
package app.di4

import app.api.JetApi
import app.base.Paginator
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetAppliedFilter
import com.landedor.entity.services.jets.JetFilters
import com.landedor.entity.services.jets.JetPresentation
import com.landedor.entity.services.jets.TelbeRelCity
import flight.FlightSearchState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

/**
 * Passenger count, date and both cities are read once here. No subscription maps the flight
 * details, so later changes to them never reach the state.
 */
class JetsFeature(errorHandler: ErrorHandler, jetApi: JetApi, flightSearchState: FlightSearchState, paginator: Paginator<JetPresentation>) : ElmFeature<JetsFeature.State, JetsFeature.Event, JetsFeature.Action, JetsFeature.Outcome>(
    initialState = State(
        passengersCount = flightSearchState.getFlightDetails().value.passengersCount,
        flightDateInMillis = flightSearchState.getFlightDetails().value.flightDate,
        isJetsEmpty = false,
        isJetsError = false,
        isEmptyLoading = false,
        isRefreshing = false,
        isNewPageLoading = false,
        isFiltersError = false,
        isFiltersLoading = true,
        filters = null,
        cityFrom = (flightSearchState.getFlightDetails().value as FlightDetails).cityFrom,
        cityTo = (flightSearchState.getFlightDetails().value as FlightDetails).cityTo,
        jets = emptyList(),
        currentFilter = flightSearchState.getAppliedFilter().value
    ),

    initialActions = setOf(
        Action.SetFiltersError

    ),
    reducer = { action, state ->
        when (action) {
            Action.Delay -> {
                // Suspends the reducer for 500 ms, so the filter error flag flips only after this
                // pause.
                delay(500)
                Update(state.copy(isFiltersError = true, isFiltersLoading = false))
            }
            Action.ResetFilter -> {
                // Only the shared state changes here; currentFilter changes only through
                // SetFilter, which the applied-filter subscription produces.
                flightSearchState.applyFilter(JetAppliedFilter.empty())
                Update()
            }
            is Action.SetFilters -> Update(state.copy(isFiltersLoading = false, filters = action.filters))
            // Clears any shown filter error, marks filters as loading and hands LoadFilters to the
            // actor. Dispatching it again repeats the load.
            Action.SetFiltersError -> Update(state.copy(isFiltersError = false, isFiltersLoading = true), Event.LoadFilters)
            is Action.SetJetsError -> Update(cmd = Event.Error(action.message))
            is Action.SelectJet -> Update(cmd = Event.SelectJet(action.jet))
            is Action.SetFilter -> Update(state.copy(currentFilter = action.filter))
            Action.Clear -> {
                // Page states the paginator produces reach this state only as SetJetsState from
                // the subscription, not from this Update.
                paginator.handleEvent(Paginator.PaginatorEvent.LoadRequested)
                Update()
            }
            is Action.SetJetsState -> {
                // Only one of the jets flags can be true, matching the page state's type.
                val pageState = action.state
                // For example, a RefreshProgress page sets isRefreshing to true and the other four
                // jet flags to false, while jets takes that page's data.
                Update(state.copy(
                    isJetsEmpty = pageState is Paginator.PageState.Empty,
                    isJetsError = pageState is Paginator.PageState.PageError,
                    isEmptyLoading = pageState is Paginator.PageState.Loading,
                    isRefreshing = pageState is Paginator.PageState.RefreshProgress,
                    isNewPageLoading = pageState is Paginator.PageState.NewPageProgress,
                    jets = pageState.data
            ))
            }
        }
    },
    actor = { event ->
        when (event) {
            is Event.SelectJet -> {
                flightSearchState.selectCategory(event.jet)
                SideEffect(news = Outcome.Success)
            }
            is Event.Error -> SideEffect(news = Outcome.Failure(event.message))
            Event.LoadFilters -> {
                try {
                    SideEffect(Action.SetFilters(jetApi.getJetFilters()))
                } catch (e: Throwable) {
                    // Any throwable from the API call ends up here. The Failure carries the error
                    // handler's message, and Delay later turns loading off and the error on.
                    SideEffect(Action.Delay, Outcome.Failure(errorHandler.handleError(e)))
                }
            }

        }
    },

    subscriptions = setOf(
        flightSearchState.getAppliedFilter().map { Action.SetFilter(it) },
        paginator.state.map { Action.SetJetsState(it) }
    )

) {
    // filters stays null until the first successful SetFilters.
    data class State(
        val passengersCount: Int,
        val flightDateInMillis: Long,
        val isJetsEmpty: Boolean,
        val isJetsError: Boolean,
        val isEmptyLoading: Boolean,
        val isRefreshing: Boolean,
        val isNewPageLoading: Boolean,
        val isFiltersError: Boolean,
        val isFiltersLoading: Boolean,
        val filters: JetFilters?,
        val cityFrom: TelbeRelCity?,
        val cityTo: TelbeRelCity?,
        val jets: List<Any>,
        val currentFilter: JetAppliedFilter,
    )

    sealed class Action {
        object Delay: Action()
        data class SetJetsState(
            val state: Paginator.PageState<JetPresentation>
        ): Action()

        data class SetFilters(
            val filters: JetFilters
        ): Action()

        data class SetFilter(
            val filter: JetAppliedFilter
        ): Action()

        object SetFiltersError: Action()
        object Clear: Action()
        object ResetFilter: Action()
        data class SelectJet(val jet: IdName): Action()
        /**
         * Becomes an Event.Error, which the actor emits as a Failure outcome without changing
         * state.
         */
        data class SetJetsError(val message: String): Action()




    }
    sealed class Event {
        object LoadFilters: Event()
        data class SelectJet(val jet: IdName): Event()
        data class Error(val message: String): Event()
    }
    // Failure carries either a message passed to SetJetsError or one produced by the error
    // handler.
    sealed class Outcome {
        object Success: Outcome()
        data class Failure(val message: String): Outcome()
    }

}
