package app.services

import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.navigation.FeatureHost
import com.landedor.entity.ServiceItem
import app.services.ServicesFeature.Action
import app.services.ServicesFeature.Event
import app.services.ServicesFeature.State
import feature.model.FeatureFlag
import feature.model.FeatureResolver
import javax.inject.Inject

class ServicesFeature @Inject constructor(
    featureResolver: FeatureResolver,
    feature: FeatureHost,
) : ElmFeature<State, Action, Event, Nothing>(
    initialState = State(),
    throttleFor = setOf(Action.Idle),
    reducer = { action, state ->
        when (action) {
            // Idle changes no state. It only hands Started to the launcher, which rebuilds the
            // whole list.
            Action.Idle -> Update(effect = Event.Started)
            is Action.SetServiceItems -> Update(
                stateUpdate = state.copy(serviceItems = action.items)
            )
        }
    },
    launcher = { event ->
        when (event) {
            Event.Started -> {
                // Items without a feature flag are always shown
                val items = ServiceItem.values().filter {
                    when (it) {
                        ServiceItem.RentAJet -> true
                        ServiceItem.Loans -> featureResolver.resolve(FeatureFlag.LOANS)
                        ServiceItem.Deposits -> featureResolver.resolve(FeatureFlag.DEPOSITS)
                    }
                }
                // The list keeps the declaration order of ServiceItem, minus the items whose flag
                // resolves to false.
                SideEffect(Action.SetServiceItems(items))
            }
        }
    }
) {

    data class State(
        val serviceItems: List<ServiceItem> = emptyList(),
    )

    sealed class Action {

        object Idle : Action()

        data class SetServiceItems(val items: List<ServiceItem>) : Action()
    }

    sealed class Event {

        object Started : Event()
    }
}
