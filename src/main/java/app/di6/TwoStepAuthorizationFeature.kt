/*
 * Runs two-step code verification as an ElmFeature. The reducer turns a Verify event into a
 * loading state plus a Verify request. The actor calls the user API and answers with a Start event
 * and a Success or Failure result. Start clears loading, so every attempt ends back in a
 * non-loading state.
 */
package app.di6

import app.api.UserApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class TwoStepAuthorizationFeature(userApi: UserApi) : ElmFeature<
        TwoStepAuthorizationFeature.State,
        TwoStepAuthorizationFeature.Request,
        TwoStepAuthorizationFeature.Event,
        TwoStepAuthorizationFeature.Result>(
    initialState = TwoStepAuthorizationFeature.State(),
    reducer = { event, state ->
        when (event) {
            // The actor sends Start after each attempt, so loading stops on both outcomes.
            TwoStepAuthorizationFeature.Event.Start -> Update(TwoStepAuthorizationFeature.State(isLoading = false))
            is TwoStepAuthorizationFeature.Event.Verify -> Update(
                TwoStepAuthorizationFeature.State(isLoading = true),
                TwoStepAuthorizationFeature.Request.Verify(event.code)
            )
        }
    },
    actor = { request ->
        when (request) {
            is TwoStepAuthorizationFeature.Request.Verify -> {
                // Any exception from the call becomes Failure, and a normal return becomes Success
                // whatever value it returns.
                runCatching { userApi.verifyTwoStepCode(request.code) }
                    .map { TwoStepAuthorizationFeature.Event.Start to TwoStepAuthorizationFeature.Result.Success }
                    .getOrElse { TwoStepAuthorizationFeature.Event.Start to TwoStepAuthorizationFeature.Result.Failure }
                    .let { (input, result) -> SideEffect(input, result) }
            }
        }
    }
) {


    data class State(
        val isLoading: Boolean = false
    )

    sealed class Event {

        object Start : Event()

        data class Verify(val code: String) : Event()
    }

    sealed class Request {

        data class Verify(val code: String) : Request()
    }

    sealed class Result {

        object Failure : Result()

        object Success : Result()
    }
}
