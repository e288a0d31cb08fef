/*
 * Drives a screen that loads a jet description and a list of popular flights, lets the user pick a
 * flight, and then hands off to booking. Each Action goes through the reducer, which returns a new
 * State and an optional Effect. The actor runs each Effect against JetApi and answers with a
 * follow-up Action, sometimes with a Result for the host as well. Start and Fetch both fire on
 * creation, so the two loads run from the start, each with its own loading and error flags.
 * FlightSearchState is shared: the feature writes query, category, cities and date into it and
 * reads flight details back through a subscription.
 */
package app.screen

import app.api.JetApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.PopularFlightPresentation
import flight.FlightSearchState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

class TelbeRelFeature(
    jetApi: JetApi,
    flightSearchState: FlightSearchState,
    sessionStore: SessionStore,
    errorHandler: ErrorHandler,
) : ElmFeature<
        TelbeRelFeature.State,
        TelbeRelFeature.Effect,
        TelbeRelFeature.Action,
        TelbeRelFeature.Result,
        >(
    initialState = State(),
    initialActions = setOf(Action.Start, Action.Fetch),
    reducer = { action, curState ->
        when (action) {
            is Action.Start -> {
                // The spinner shows while the jet description loads (ShowLoading); Retry or
                // LoadFailed hides it.
                Update(
                    curState.copy(
                        isLoading = true,
                        isErrorVisible = false,
                    ),
                    Effect.ShowLoading,
                )
            }
            is Action.LoadFailed -> {
                // The reducer suspends here, as delay requires, so the error panel appears half a
                // second after the failure is reported.
                delay(500)
                val newState = curState.copy(
                    isLoading = false,
                    isErrorVisible = true,
                )
                Update(newState)
            }
            is Action.Retry -> {
                // Reached only after the description was fetched and stored, so only the spinner
                // flag is cleared.
                val newState = curState.copy(
                    isLoading = false,
                )
                Update(newState)
            }
            is Action.SelectPopularFlight -> {
                // Copies the chosen flight's jet category and both cities into the shared search
                // state before OpenBooking, so the booking step finds them already set.
                flightSearchState.selectCategory(
                    category = action.popularFlight.jet,
                )
                flightSearchState.setOriginCity(action.popularFlight.cityFrom)
                flightSearchState.setDestinationCity(action.popularFlight.cityTo)
                // State stays unchanged; the actor answers OpenBooking with Result.Done and sends
                // no further action.
                Update(cmd = Effect.OpenBooking)
            }
            is Action.Fetch -> {
                // Clears any earlier flights error, so a repeated Fetch starts from a clean
                // loading state.
                val newState = curState.copy(
                    isFlightsLoading = true,
                    isFlightsError = false,
                )
                Update(newState, Effect.LoadFlights)
            }
            is Action.Clear -> {
                // Uses the same 500 ms pause as LoadFailed, here on the popular-flights error
                // path.
                delay(500)
                val newState = curState.copy(
                    isFlightsLoading = false,
                    isFlightsError = true,
                )
                Update(newState)
            }
            is Action.SetPopularFlights -> {
                // isFlightsError is left alone because Fetch already reset it before the load
                // began.
                Update(
                    curState.copy(
                        popularFlightsPresentations = action.popularFlights,
                        isFlightsLoading = false,
                    )
                )
            }
            is Action.SetFlightDetail -> {
                // Fed by the subscription, so every new details value emitted by the search state
                // lands here.
                Update(
                    curState.copy(
                        flightDetails = action.flightDetails
                    )
                )
            }
            is Action.SetFlightDate -> {
                // The date lives only in the shared search state; Update() with no arguments keeps
                // State as it is and runs no effect.
                flightSearchState.setDate(action.dateInMillis)
                Update()
            }
        }
    },
    actor = { cmd ->
        when (cmd) {
            is Effect.ShowLoading -> try {
                val jetDescription = jetApi.getJetsDescription()
                // The description is kept in the shared search state rather than in State.
                flightSearchState.query = jetDescription
                SideEffect(msg = Action.Retry)
            } catch (e: Throwable) {
                // On any throwable, the screen gets LoadFailed and the host gets the message that
                // ErrorHandler builds from the error.
                SideEffect(
                    msg = Action.LoadFailed,
                    news = Result.Failure(errorHandler.handleError(e))
                )
            }
            is Effect.LoadFlights -> try {
                val popularFlights = jetApi.getPopularFlights()
                SideEffect(msg = Action.SetPopularFlights(popularFlights))
            } catch (e: Throwable) {
                SideEffect(
                    msg = Action.Clear,
                    news = Result.Failure(errorHandler.handleError(e))
                )
            }
            is Effect.OpenBooking -> SideEffect(news = Result.Done)
        }
    },
    subscriptions = setOf(flightSearchState.getFlightDetails().map { Action.SetFlightDetail(it) })
) {
    // Holds two independent load tracks: isLoading and isErrorVisible for the description, and
    // isFlightsLoading and isFlightsError for popular flights. isLoading starts true, so the
    // spinner shows even before Start is reduced.
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val flightDetails: FlightDetails? = null,
        val popularFlightsPresentations: List<PopularFlightPresentation> = emptyList(),
        val isFlightsLoading: Boolean = false,
        val isFlightsError: Boolean = false,
    )

    sealed class Effect {
        object ShowLoading : Effect()
        object LoadFlights : Effect()
        object OpenBooking : Effect()
    }

    sealed class Action {
        object Start: Action()
        object LoadFailed: Action()
        object Retry: Action()
        object Fetch: Action()
        object Clear: Action()
        data class SetPopularFlights(val popularFlights: List<PopularFlightPresentation>) : Action()
        data class SelectPopularFlight(val popularFlight: PopularFlightPresentation) : Action()

        data class SetFlightDetail(val flightDetails: FlightDetails) : Action()
        data class SetFlightDate(val dateInMillis: Long) : Action()
    }

    // Sent to the host as news, not kept in state: Failure carries the handled error message, and
    // Done signals that booking should open.
    sealed class Result {
        data class Failure(val message: String) : Result()
        object Done : Result()
    }
}
