/*
 * Builds the list of service entries to show, keeping only those whose feature flag is on. The
 * reducer answers the start action with a Started event. The actor resolves the flags for that
 * event and dispatches SetServiceItems, which the reducer then stores in State.
 */
package app.services

import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.ServiceItem
import app.services.ServicesFeature.Action
import app.services.ServicesFeature.Event
import app.services.ServicesFeature.State
import feature.model.FeatureFlag
import feature.model.FeatureResolver
import javax.inject.Inject

/**
 * The list is built once at start (Idle is the initial action). The unused FeatureHost parameter,
 * a type declared nowhere, is left out.
 */
class ServicesFeature @Inject constructor(
    featureResolver: FeatureResolver,
) : ElmFeature<State, Event, Action, Nothing>(
    initialState = State(),
    initialActions = setOf(Action.Idle),
    reducer = { action, state ->
        when (action) {
            // Leaves state unchanged and only emits Started, so flag lookups happen in the actor
            // rather than in the reducer.
            Action.Idle -> Update(cmd = Event.Started)
            is Action.SetServiceItems -> Update(
                state = state.copy(serviceItems = action.items)
            )
        }
    },
    actor = { event ->
        when (event) {
            Event.Started -> {
                // Items without a feature flag are always shown
                val items = ServiceItem.values().filter {
                    // This when is the filter's result, so it must cover every ServiceItem entry,
                    // and a new entry needs a decision here about its flag.
                    when (it) {
                        ServiceItem.RentAJet -> true
                        ServiceItem.Loans -> featureResolver.resolve(FeatureFlag.LOANS)
                        ServiceItem.Deposits -> featureResolver.resolve(FeatureFlag.DEPOSITS)
                    }
                }
                // Example: with LOANS on and DEPOSITS off, the list becomes [RentAJet, Loans], in
                // the order values() returns.
                SideEffect(msg = Action.SetServiceItems(items))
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
