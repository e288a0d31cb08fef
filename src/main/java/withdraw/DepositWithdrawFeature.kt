/*
 * Runs the deposit withdrawal as an Elm-style loop. The reducer turns each intent into a new State
 * and an optional Command, and the actor runs commands against DepositService and returns
 * follow-up intents and one-time effects. Withdraw sets loading to true and issues
 * WithdrawDeposit. The actor then reports Success, or on any Throwable sends SetLoading() together
 * with a Failure carrying the ErrorHandler message.
 */
package withdraw

import app.api.DepositService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class DepositWithdrawFeature(
    depositService: DepositService,
    errorHandler: ErrorHandler
) : ElmFeature<DepositWithdrawFeature.State, DepositWithdrawFeature.Command, DepositWithdrawFeature.Intent, DepositWithdrawFeature.Effect>(
    initialState = State(),
    initialActions = emptySet(),
    reducer = { intent, _ ->
        when (intent) {
            is Intent.Withdraw -> Update(State(true), Command.WithdrawDeposit(intent.depositId)) // set loading on start
            is Intent.SetLoading -> Update(State(intent.isLoading))
        }
    },
    actor = { command ->
        when (command) {
            is Command.WithdrawDeposit -> try {
                depositService.getDepositWithdrawal(command.depositId)
                // No intent is returned on success, so isLoading stays true as Withdraw set it.
                SideEffect(news = Effect.Success)
            } catch (th: Throwable) {
                // SetLoading() defaults isLoading to false, so a failed call clears the loading
                // flag in addition to emitting the Failure effect.
                SideEffect(Intent.SetLoading(), news = Effect.Failure(errorHandler.handleError(th)))
            }
        }
    }
) {

    /**
     * The state of the feature
     */
    data class State(val isLoading: Boolean = false)

    /**
     * The commands represent what we want to do
     */
    sealed class Command {
        data class WithdrawDeposit(val depositId: Int) : Command()
    }

    /**
     * An intent represents what happened
     */
    sealed class Intent {
        data class Withdraw(val depositId: Int) : Intent()
        /**
         * With no argument given, isLoading defaults to false, which is how the actor's failure
         * branch clears loading.
         */
        data class SetLoading(val isLoading: Boolean = false) : Intent()
    }

    /**
     * The effect is used for one-time messages
     */
    sealed class Effect {
        object Success : Effect()
        data class Failure(val message: String) : Effect()
    }

}
