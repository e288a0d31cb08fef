/*
 * Reduces set-referrer actions. A code request turns loading on and issues a SetReferrer command
 * carrying that code, while ActionClear only turns loading off.
 */
package app.referral.setreferrer

import app.elm.Update
import app.referral.setreferrer.SetReferrerFeature.Action
import app.referral.setreferrer.SetReferrerFeature.SetReferrer
import app.referral.setreferrer.SetReferrerFeature.State

class SetReferrerReducer : suspend (Action, State) -> Update<State, SetReferrer> {
    override suspend operator fun invoke(event: Action, state: State): Update<State, SetReferrer> {
        // The when is exhaustive over the sealed Action interface, so any new action needs its own
        // branch here.
        return when (event) {
            is Action.SetReferrer -> {
                Update(state.copy(isLoading = true), SetReferrer(event.code))
            }

            Action.ActionClear -> {
                Update(state.copy(isLoading = false))
            }
        }
    }
}
