package verify

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import kotlinx.coroutines.CoroutineScope

/**
 * Every event maps to State.Initial, and handling it requests the contract URL for contractId.
 */
class VerifyFeature(
    contractId: Int,
    userApi: UserApi,
    errorHandler: ErrorHandler
) : ElmFeature<Any, VerifyFeature.State, VerifyFeature.Event, VerifyFeature.Effect>(
    state = Any(),
    updateState = { _: VerifyFeature.Event, _: Any ->
        Update(command = VerifyFeature.State.Initial)
    },
    handleEvent = { _: CoroutineScope, _: VerifyFeature.State ->
        runCatching { userApi.getContractUrl(contractId) }.fold(
            onSuccess = { accessToken ->
                SideEffect(effect = VerifyFeature.Effect.StartVerification(accessToken))
            },
            onFailure = { t ->
                SideEffect(effect = VerifyFeature.Effect.Failure(errorHandler.handleError(t)))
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
