/*
 * Drives the flight details screen as an Elm-style feature. The reducer turns each Action into a
 * new State plus an optional Effect. The actor runs Effects against JetApi and feeds the results
 * back as Actions, with an optional Outcome for the host. Passenger changes are written into the
 * shared FlightSearchState, and the subscription maps its flight details flow back into
 * SetFlightDetails, which is where a repriced GetJetDetails request starts. Both network paths
 * report errors through ErrorHandler.
 */
package app.jets.detail

import app.api.JetApi
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.JetDetail
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.dialog.ErrorHandler
import flight.FlightSearchState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

/**
 * The initial flightDetails is a snapshot of the shared state's value at construction. Later
 * changes reach State only through the subscription.
 */
class FlightDetailsFeature(
    errorHandler: ErrorHandler,
    flightSearchState: FlightSearchState,
    jetApi: JetApi
) : ElmFeature<FlightDetailsFeature.State, FlightDetailsFeature.Effect, FlightDetailsFeature.Action, FlightDetailsFeature.Outcome>(
    initialState = State(
        isLoading = false,
        isError = false,
        flightDetails = flightSearchState.getFlightDetails().value,
        isPriceLoading = false,
        price = null,
        isJetDetailsError = false,
        jetDetail = null,
        isJetDetailsLoading = false,
        selectedJetImagePos = 0
    ),
    initialActions = setOf(Action.Initialize),
    reducer = { action, state ->
        when (action) {
            // The actor sends this after every booking attempt, whether it succeeds or fails. It
            // only stops the spinners and leaves isError and the price fields as they are.
            Action.Dismiss -> Update(
                state.copy(
                    isLoading = false,
                    isPriceLoading = false,
                    isJetDetailsLoading = false
                )
            )

            is Action.SetFlightDate -> {
                // Only the shared search state gets the date. State is not changed, and Update()
                // carries no effect.
                flightSearchState.setDate(action.flightDate)
                Update()
            }

            // There is no flight cost to apply.
            is Action.SetFlightTime -> throw NullPointerException()
            is Action.SetDepartureTimestampInMillis -> {
                flightSearchState.setDate(0)
                Update()
            }

            is Action.SetSelectedImagePosition -> Update(
                state.copy(
                    selectedJetImagePos = action.position
                )
            )

            is Action.SendRequest -> Update(
                state.copy(
                    isLoading = true
                ),
                Effect.SendRequest(
                    flightDetails = state.flightDetails,
                    comment = action.comment
                )
            )

            Action.IncrementPassengers -> {
                // Passenger edits go straight to the shared mutable state and return an empty
                // Update. The reducer's own flightDetails changes only when that value comes back
                // as SetFlightDetails. For example, 2 becomes 3 here, and the reprice for 3 starts
                // later in that branch.
                val recent = flightSearchState.mutableFlightDetails.value
                val new = recent.copy(passengersCount = recent.passengersCount + 1)
                flightSearchState.mutableFlightDetails.value = new
                Update()
            }

            // Mirrors the increment with minus one, and the same round trip through the
            // subscription applies.
            Action.DecrementPassengers -> {
                val recent = flightSearchState.mutableFlightDetails.value
                val new = recent.copy(passengersCount = recent.passengersCount - 1)
                flightSearchState.mutableFlightDetails.value = new
                Update()
            }

            Action.Refresh -> {
                // Reached when GetJetDetails fails. After a half-second pause it marks jet details
                // as failed and clears both the jet and price spinners, so a failed reprice also
                // ends isPriceLoading.
                delay(500)
                Update(
                    state.copy(
                        isJetDetailsError = true,
                        isJetDetailsLoading = false,
                        isPriceLoading = false
                    )
                )
            }

            Action.Pause -> {
                // Waits half a second, then ends the booking spinner and raises isError.
                delay(500)
                Update(
                    state.copy(
                        isLoading = false,
                        isError = true
                    )
                )
            }

            Action.Initialize -> {
                val cityTo = state.flightDetails.cityTo
                val cityFrom = state.flightDetails.cityFrom
                val selectedJet = state.flightDetails.selectedJet
                // A fetch starts only when no jet details are loaded yet and cityTo, cityFrom and
                // selectedJet are all set. For example, an Initialize after SetJetDetails finds
                // jetDetail non-null and returns no effect.
                val isFetch = state.jetDetail == null
                        && cityTo != null
                        && cityFrom != null
                        && selectedJet != null
                Update(
                    state.copy(
                        isJetDetailsError = false,
                        isJetDetailsLoading = isFetch
                    ),
                    if (isFetch) {
                        // The non-null assertions hold because isFetch has already checked each
                        // value.
                        Effect.GetJetDetails(
                            jetId = selectedJet!!.id,
                            cityFromId = cityFrom!!.cityId,
                            cityToId = cityTo!!.cityId,
                            passengersCount = state.flightDetails.passengersCount
                        )
                    } else {
                        null
                    }
                )
            }

            is Action.SetFlightDetails -> {
                val cityTo = state.flightDetails.cityTo
                val cityFrom = state.flightDetails.cityFrom
                val selectedJet = state.flightDetails.selectedJet
                // The trigger here is a change in passenger count, and the cities and jet are read
                // from the current state rather than the incoming details. Only isPriceLoading is
                // raised, so loaded jet details stay visible. For example, going from 2 to 3
                // passengers with cities and jet set yields GetJetDetails with 3, while a
                // date-only change just replaces flightDetails.
                val isFetch = state.flightDetails.passengersCount != action.flightDetails.passengersCount
                        && cityTo != null
                        && cityFrom != null
                        && selectedJet != null
                if (isFetch) {
                    Update(
                        state.copy(
                            flightDetails = action.flightDetails,
                            isPriceLoading = isFetch
                        ),
                        Effect.GetJetDetails(
                            jetId = selectedJet!!.id,
                            cityFromId = cityFrom!!.cityId,
                            cityToId = cityTo!!.cityId,
                            passengersCount = action.flightDetails.passengersCount
                        )
                    )
                } else {
                    Update(
                        state.copy(
                            flightDetails = action.flightDetails
                        )
                    )
                }
            }

            is Action.SetJetDetails -> {
                // This handles success for both the first load and a reprice. Price is taken from
                // totalCost, and every jet and price loading flag is cleared.
                Update(
                    state.copy(
                        isPriceLoading = false,
                        price = action.jetDetail.totalCost,
                        isJetDetailsError = false,
                        jetDetail = action.jetDetail,
                        isJetDetailsLoading = false
                    )
                )
            }
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.SendRequest -> {
                // Booking sends the flightDetails captured when SendRequest was reduced, plus the
                // shared state's query via orEmpty. Any Throwable is caught and turned into a
                // Failure message by errorHandler.
                try {
                    jetApi.bookFlight(
                        query = flightSearchState.query.orEmpty(),
                        details = effect.flightDetails,
                        comment = effect.comment
                    )
                    SideEffect(Action.Dismiss, Outcome.Success)
                } catch (error: Throwable) {
                    SideEffect(Action.Dismiss, Outcome.Failure(errorHandler.handleError(error)))
                }
            }

            is Effect.GetJetDetails -> {
                // The result becomes SetJetDetails, which replaces jetDetail and price. On any
                // Throwable, Refresh sets the error flag and the Failure outcome carries the
                // handled message.
                try {
                    val jetDetail = jetApi.getJetDetails(
                        jetId = effect.jetId,
                        cityFromId = effect.cityFromId,
                        cityToId = effect.cityToId,
                        passengersCount = effect.passengersCount
                    )
                    SideEffect(Action.SetJetDetails(jetDetail))
                } catch (error: Throwable) {
                    SideEffect(Action.Refresh, Outcome.Failure(errorHandler.handleError(error)))
                }
            }
        }
    },
    subscriptions = setOf(
        flightSearchState.getFlightDetails().map { Action.SetFlightDetails(it) }
    )
) {
    // isLoading and isError track booking. isPriceLoading tracks a reprice after a passenger
    // change. isJetDetailsLoading and isJetDetailsError track the first jet load.
    data class State(
        val isLoading: Boolean,
        val isError: Boolean,
        val flightDetails: FlightDetails,
        val isPriceLoading: Boolean,
        val price: Double?,
        val isJetDetailsError: Boolean,
        val jetDetail: JetDetail?,
        val isJetDetailsLoading: Boolean,
        val selectedJetImagePos: Int
    )

    sealed class Action {
        object Initialize : Action()
        object Dismiss : Action()
        data class SetFlightDetails(val flightDetails: FlightDetails) : Action()
        data class SetJetDetails(val jetDetail: JetDetail) : Action()

        data class SetFlightDate(val flightDate: Long) : Action()

        // The departure timestamp is always 0.
        class SetDepartureTimestampInMillis : Action() {
            /**
             * It has no fields, so every instance equals every other, and hashCode is the constant
             * 0 to match.
             */
            override fun equals(other: Any?): Boolean = this === other || other is SetDepartureTimestampInMillis

            override fun hashCode(): Int = 0

            override fun toString(): String = "SetDepartureTimestampInMillis(timestampInMillis=0)"
        }

        // The flight cost is always null, so hashing fails.
        class SetFlightTime : Action() {
            override fun equals(other: Any?): Boolean = this === other || other is SetFlightTime

            override fun hashCode(): Int = throw NullPointerException()

            override fun toString(): String = "SetFlightTime(flightCost=null)"
        }

        data class SendRequest(val comment: String) : Action()
        data class SetSelectedImagePosition(val position: Int) : Action()
        object IncrementPassengers : Action()
        object DecrementPassengers : Action()
        object Refresh : Action()
        object Pause : Action()
    }

    // Emitted alongside an action for the host: Success after a booking, or Failure with the
    // message from ErrorHandler.
    sealed class Outcome {
        object Success : Outcome()
        data class Failure(val message: String) : Outcome()
    }

    sealed class Effect {
        data class SendRequest(
            val flightDetails: FlightDetails,
            val comment: String
        ) : Effect()

        /**
         * These ids and the passenger count are the inputs sent to JetApi. On a reprice,
         * passengersCount comes from the new details; on Initialize, it comes from the state.
         */
        data class GetJetDetails(
            val jetId: Int,
            val cityFromId: Int,
            val cityToId: Int,
            val passengersCount: Int
        ) : Effect()
    }
}
