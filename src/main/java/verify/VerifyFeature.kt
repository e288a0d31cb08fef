/*
 * An ELM-style feature in which every event yields the Initial command, and the actor turns that
 * command into one API call and one outgoing effect. The state stays a plain Any that nothing
 * updates, and State serves only as the command type.
 */
package verify

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class VerifyFeature(
    contractId: Int,
    userApi: UserApi,
    errorHandler: ErrorHandler
) : ElmFeature<Any, VerifyFeature.State, VerifyFeature.Event, VerifyFeature.Effect>(
    initialState = Any(),
    reducer = { _: VerifyFeature.Event, _: Any ->
        Update(cmd = VerifyFeature.State.Initial)
    },
    actor = { _: VerifyFeature.State ->
        runCatching { userApi.getContractUrl(contractId) }.fold(
            onSuccess = { accessToken ->
                SideEffect(news = VerifyFeature.Effect.StartVerification(accessToken))
            },
            onFailure = { t ->
                SideEffect(news = VerifyFeature.Effect.Failure(errorHandler.handleError(t)))
            }
        )
    }
) {

    sealed class State {

        object Initial : State()
    }

    sealed class Event {

        object Resume : Event()
    }

    sealed class Effect {

        data class Failure(val message: String) : Effect()

        data class StartVerification(val accessToken: String) : Effect()
    }
}
