/*
 * Defines the set-referrer state, command, actions and events. It builds the feature with loading
 * off, SetReferrerReducer as reducer and SetReferrerEffects over the given user API as actor.
 */
package app.referral.setreferrer

import app.api.UserApi
import app.elm.ElmFeature

class SetReferrerFeature(repository: UserApi) : ElmFeature<SetReferrerFeature.State, SetReferrerFeature.SetReferrer,
    SetReferrerFeature.Action, SetReferrerFeature.Event>(SetReferrerFeature.State(false),
    reducer = SetReferrerReducer(), actor = SetReferrerEffects(repository)) {

    data class State(val isLoading: Boolean = false)

    /**
     * This is the command the reducer issues to start the API call, separate from the
     * Action.SetReferrer that requests it.
     */
    data class SetReferrer(val code: String)

    sealed interface Action {

        data class SetReferrer(val code: String) : Action

        object ActionClear : Action

    }

    sealed interface Event {

        data class OnReferrerSet(val code: String) : Event

        data class Failure(val message: String?) : Event

    }

}
