/*
 * Elm-style feature that fetches the user's referral settings and holds a loading, error and key
 * state. Submit puts the state into loading and emits the Navigate effect; that effect calls
 * UserApi.getReferralSettings and feeds back SetReferralSettings on success or Failed on any
 * thrown error.
 */
package prideZa

import app.api.UserApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.user.ReferralSettings

class PrideZaViewModel(
    api: UserApi,
) : ElmFeature<PrideZaViewModel.State, PrideZaViewModel.Effect, PrideZaViewModel.Action, Any>(
    PrideZaViewModel.State(),
    setOf(PrideZaViewModel.Action.Submit),
    { action, state ->
        when (action) {
            // Also clears the error, so a retry from the error view turns {isLoading=false,
            // isErrorVisible=true} into {true, false} until the call settles.
            PrideZaViewModel.Action.Submit -> Update(
                state.copy(isLoading = true, isErrorVisible = false),
                PrideZaViewModel.Effect.Navigate
            )
            is PrideZaViewModel.Action.SetReferralSettings -> Update(
                state.copy(isLoading = false, referralLinkKey = action.settings.key)
            )
            PrideZaViewModel.Action.Failed -> Update(
                state.copy(isLoading = false, isErrorVisible = true)
            )
        }
    },
    { effect ->
        when (effect) {
            // runCatching turns any exception thrown by getReferralSettings into Failed rather
            // than letting it escape the effect handler.
            PrideZaViewModel.Effect.Navigate ->
                runCatching { api.getReferralSettings() }.fold(
                    onSuccess = { SideEffect(PrideZaViewModel.Action.SetReferralSettings(it)) },
                    onFailure = { SideEffect(PrideZaViewModel.Action.Failed) },
                )
        }
    },
) {
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val referralLinkKey: String = "",
    )

    sealed class Effect {
        object Navigate : Effect()
    }

    sealed class Action {
        object Submit : Action()
        object Failed : Action()
        data class SetReferralSettings(val settings: ReferralSettings) : Action()
    }
}
