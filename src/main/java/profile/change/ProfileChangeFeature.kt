/*
 * Drives the profile-name change screen as an Elm-style loop. The reducer turns events into new
 * state and commands, and the actor runs those commands and answers with follow-up events and
 * one-off results. A Validate event sets loading and starts validation. A valid name then leads to
 * an API rename, which on success updates the cached session user and emits SuccessResult.
 * Validation failures and API errors emit their result and send NoOpEvent to clear loading.
 */
package profile.change

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import app.ui.ResultUtils.collectValid
import app.ui.ResultUtils.fold
import app.ui.ResultUtils.ofPredicate
import profile.change.ProfileChangeFeature.ProfileChangeAction
import profile.change.ProfileChangeFeature.ProfileChangeEvent
import profile.change.ProfileChangeFeature.ProfileChangeResult
import profile.change.ProfileChangeFeature.State
import profile.change.ProfileChangeFeature.ValidationError

class ProfileChangeFeature(
    userApi: UserApi,
    errorHandler: ErrorHandler,
    session: SessionStore
) : ElmFeature<State, ProfileChangeAction, ProfileChangeEvent, ProfileChangeResult>(
    State(),
    reducer = { event, state ->
        when (event) {
            is ProfileChangeEvent.Validate -> Update(
                state = state.copy(isLoading = true),
                cmd = ProfileChangeAction.Validate(event.name)
            )

            is ProfileChangeEvent.SetProfileName -> Update(
                cmd = ProfileChangeAction.SetProfileName(event.name)
            )

            is ProfileChangeEvent.SetButtonEnabledState -> Update(
                state = state.copy(isButtonEnabled = !event.name.isNullOrEmpty() && (session.getUser()?.name != event.name))
            )

            // NoOpEvent is the only event that resets isLoading. The success branch sends no
            // event, so loading stays true after SuccessResult.
            ProfileChangeEvent.NoOpEvent -> Update(state = state.copy(isLoading = false))
        }
    },
    actor = { action ->
        when (action) {
            // A name is valid when it contains at least three letters
            is ProfileChangeAction.Validate -> collectValid(action.name
                .ofPredicate(ValidationError.EmptyNameError) { name -> name.filter { it.isLetter() }.length >= 3 })
                .fold(
                    { SideEffect(msg = ProfileChangeEvent.SetProfileName(action.name)) },
                    { errors ->
                        SideEffect(
                            msg = ProfileChangeEvent.NoOpEvent,
                            news = ProfileChangeResult.ValidationErrors(errors)
                        )
                    }
                )

            is ProfileChangeAction.SetProfileName -> runCatching {
                // runCatching turns any exception from the call into a Failure result, with the
                // message produced by errorHandler.
                userApi.changeUserName(action.name)
            }.fold({
                // The session is touched only after the API call succeeds. If no user is stored,
                // the copy is skipped but SuccessResult is still emitted.
                session.getUser()?.copy(name = action.name)?.let {
                    session.setUser(it)
                }
                SideEffect(news = ProfileChangeResult.SuccessResult)
            }, {
                SideEffect(
                    msg = ProfileChangeEvent.NoOpEvent,
                    news = ProfileChangeResult.Failure(errorHandler.handleError(it))
                )
            })
        }
    }
) {

    // isButtonEnabled example: with a session user named Ann, the input Ann gives false, Anna
    // gives true, and null or empty gives false.
    data class State(
        val isLoading: Boolean = false,
        val isButtonEnabled: Boolean = false
    )

    // Inputs to the reducer, coming from the view or from actor side effects.
    sealed class ProfileChangeEvent {
        data class SetButtonEnabledState(val name: String?) : ProfileChangeEvent()
        data class Validate(val name: String) : ProfileChangeEvent()
        data class SetProfileName(val name: String) : ProfileChangeEvent()
        object NoOpEvent : ProfileChangeEvent()
    }

    // Commands that the reducer emits and the actor executes.
    sealed class ProfileChangeAction {
        data class Validate(val name: String) : ProfileChangeAction()
        data class SetProfileName(val name: String) : ProfileChangeAction()
    }

    // One-off news for the view; it is not kept in State.
    sealed class ProfileChangeResult {
        data class Failure(val message: String) : ProfileChangeResult()
        data class ValidationErrors(val errors: List<ValidationError>) :
            ProfileChangeResult()

        object SuccessResult : ProfileChangeResult()
    }

    sealed class ValidationError {
        /**
         * The only validation error. It is reported whenever fewer than three letters are present,
         * e.g. "A-1 b" has two letters and fails even though it is not empty.
         */
        object EmptyNameError : ValidationError()
    }
}
