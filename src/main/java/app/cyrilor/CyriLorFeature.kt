/*
 * Elm-style feature whose reducer updates a loading flag, an error flag, an edited phone, the last
 * loaded phone and an active flag from actions. Load is passed in the initial action set and emits
 * Effect.Nothing, whose handler asks CardService.getCardToken for a number and feeds it back as
 * SetInitPhone, or as ShowError on any throwable. SetNumber and SetActiveState only change local
 * state. Submit emits ChangeSmsNotificationsState with the current phone, activePhone and
 * isActive; its handler calls setCyriLor and always answers with Complete plus a Success or
 * Failure result.
 */
package app.cyrilor

import app.api.CardService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class CyriLorFeature(
        cardService: CardService,
        errorHandler: ErrorHandler
) : ElmFeature<CyriLorFeature.State, CyriLorFeature.Effect, CyriLorFeature.Action, CyriLorFeature.Result>(
        State(),
        setOf(Action.Load),
        { action, state ->
            when (action) {
                // Hiding the error here lets a repeated Load act as a retry while the fetch runs.
                Action.Load        -> Update(state.copy(isLoading = true, isErrorVisible = false), Effect.Nothing)
                Action.ShowError   -> Update(state.copy(isLoading = false, isErrorVisible = true))
                is Action.SetActiveState -> Update(state.copy(isActive = action.isActive))
                is Action.SetInitPhone -> Update(state.copy(isLoading = false, phone = action.number, activePhone = action.number, isActive = action.number != null))
                is Action.SetNumber -> Update(state.copy(phone = action.number))
                // The effect's fields come from the incoming state; only isLoading changes in this
                // update.
                Action.Submit ->
                    Update(state.copy(isLoading = true),
                            Effect.ChangeSmsNotificationsState(state.phone, state.activePhone, state.isActive))
                Action.Complete -> Update(state.copy(isLoading = false))
            }
        },
        { effect ->
            when (effect) {
                Effect.Nothing ->
                    try {
                        SideEffect(Action.SetInitPhone(cardService.getCardToken()))
                    } catch (e: Throwable) {
                        SideEffect(Action.ShowError)
                    }
                is Effect.ChangeSmsNotificationsState -> {
                    val result: Result =
                            try {
                                cardService.setCyriLor(effect.phone, effect.activePhone, effect.isActive)
                                Result.Success
                            } catch (e: Throwable) {
                                // Failure carries the ErrorHandler's message for the throwable
                                // instead of rethrowing it.
                                Result.Failure(errorHandler.handleError(e))
                            }
                    // Complete clears isLoading whether the call succeeded or failed.
                    SideEffect(Action.Complete, result)
                }
            }
        }
) {

    data class State(
            val isLoading: Boolean = true,
            val isErrorVisible: Boolean = false,
            val phone: String? = null,
            val activePhone: String? = null,
            val isActive: Boolean = false)

    sealed class Effect {

        object Nothing : Effect()

        data class ChangeSmsNotificationsState(
                val phone: String?,
                val activePhone: String?,
                val isActive: Boolean) : Effect()
    }

    sealed class Action {

        object Load : Action()

        object ShowError : Action()

        object Submit : Action()

        data class SetActiveState(val isActive: Boolean) : Action()

        data class SetInitPhone(val number: String?) : Action()

        data class SetNumber(val number: String) : Action()

        object Complete : Action()
    }

    sealed class Result {

        object Success : Result()

        data class Failure(
                val message: String) : Result()
    }
}
