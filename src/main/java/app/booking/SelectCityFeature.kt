/*
 * Drives the city search as an Elm-style loop. The reducer turns each action into a new state and
 * at most one effect, and the actor runs that effect and answers with a follow-up action and
 * optional news. A query produces GetCitiesByName, whose effect calls the API. Results come back
 * as SetCities; a failure comes back as Reset plus a Failure message. Selecting a city writes it
 * into the shared flight search state, as the origin or the destination depending on the screen's
 * city type.
 */
package app.booking

import app.api.JetApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.services.jets.CityType
import com.landedor.entity.services.jets.TelbeRelCity
import flight.FlightSearchState

class SelectCityFeature(
    errorHandler: ErrorHandler,
    jetApi: JetApi,
    cityType: CityType,
    flightSearchState: FlightSearchState,
) : ElmFeature<SelectCityFeature.State, SelectCityFeature.Effect, SelectCityFeature.Action, SelectCityFeature.News>(
    initialState = State(),
    reducer = { action, state ->
        when (action) {
            is Action.GetCitiesByName -> {
                // A blank query such as "  " sets isLoading to false and issues no effect, so no
                // request is made and the current list stays on screen.
                val isLoading = !action.name.isBlank()
                Update(
                    state.copy(isLoading = isLoading),
                    if (isLoading) Effect.GetCitiesByName(action.name) else null,
                )
            }
            is Action.SetCities -> Update(
                State(
                    isLoading = false,
                    cities = action.cities,
                    isCitiesEmpty = action.cities.isEmpty(),
                )
            )
            is Action.SelectCity -> {
                // Any city type other than DEPARTURE stores the city as the destination.
                if (cityType == CityType.DEPARTURE) {
                    flightSearchState.setOriginCity(action.city)
                } else {
                    flightSearchState.setDestinationCity(action.city)
                }
                Update()
            }
            // Reset clears only the loading flag and keeps the previously loaded cities.
            Action.Reset -> Update(state.copy(isLoading = false))
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.GetCitiesByName -> runCatching {
                // runCatching routes any exception from the API call into onFailure instead of
                // letting it escape the actor.
                jetApi.getTelbeRelCities(name = effect.name)
            }.fold(
                onSuccess = { cities -> SideEffect(Action.SetCities(cities)) },
                onFailure = { throwable ->
                    SideEffect(
                        Action.Reset,
                        News.Failure(errorHandler.handleError(throwable)),
                    )
                },
            )
        }
    },
) {

    data class State(
        val isLoading: Boolean = false,
        val cities: List<TelbeRelCity> = emptyList(),
        val isCitiesEmpty: Boolean = false,
    )

    sealed class Action {
        data class GetCitiesByName(val name: String) : Action()
        data class SetCities(val cities: List<TelbeRelCity>) : Action()
        data class SelectCity(val city: TelbeRelCity) : Action()
        object Reset : Action()
    }

    sealed class Effect {
        data class GetCitiesByName(val name: String) : Effect()
    }

    sealed class News {
        data class Failure(val message: String) : News()
    }
}
