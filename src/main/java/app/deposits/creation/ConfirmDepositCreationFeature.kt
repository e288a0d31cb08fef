/*
 * Runs deposit confirmation as a reducer–actor loop. The reducer turns each Message2 into a new
 * State and an optional Command. The actor runs CreateDeposit against DepositService and answers
 * with a SetLoading message plus a Result for the screen. Calculation data must be set with
 * SetDepositCalculationData before RetryMessage; without it RetryMessage marks loading but
 * produces no command.
 */
package app.deposits.creation

import app.api.DepositService
import app.deposit.model2.DepositCalculationDataPresentation
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.CommonUtils
import com.landedor.entity.services.deposits.DepositType

class ConfirmDepositCreationFeature(
    val depositService: DepositService,
    errorHandler: ErrorHandler
) : ElmFeature<ConfirmDepositCreationFeature.State, ConfirmDepositCreationFeature.Command, ConfirmDepositCreationFeature.Message2, ConfirmDepositCreationFeature.Result>(
    initialState = State(),
    initialActions = emptySet(),
    reducer = { message: Message2, state: State ->
        when (message) {
            is Message2.SetDepositCalculationData -> Update(
                state.copy(depositCalculationDataPresentation = message.depositCalculationDataPresentation)
            )

            is Message2.RetryMessage -> if (state.isLoading) Update(state) else Update(
                state.copy(isLoading = true),
                state.depositCalculationDataPresentation?.run {
                    // Currency, type and period are copied from the presentation as they are. The
                    // amount goes through CommonUtils.parseNumber to become the Double that the
                    // command carries.
                    Command.CreateDeposit(
                        currency,
                        type,
                        period,
                        CommonUtils.parseNumber(this@run.amount)
                    )
                }
            )

            is Message2.SetLoading -> Update(state.copy(isLoading = false))

        }
    },
    actor = { command: Command ->
        when (command) {
            is Command.CreateDeposit -> {
                // runCatching turns any exception from createDeposit into onFailure, where
                // errorHandler converts it to a message. Both branches send SetLoading, so
                // isLoading is cleared whether creation succeeds or fails.
                runCatching {
                    depositService.createDeposit(
                        command.depositCurrency,
                        command.type,
                        command.period,
                        command.amount
                    )
                }.fold(
                    onSuccess = { dps ->
                        SideEffect(
                            Message2.SetLoading(),
                            Result.SuccessCreation(dps.id),
                        )
                    },
                    onFailure = {
                        SideEffect(Message2.SetLoading(), Result.Failure(errorHandler.handleError(it)))
                    }
                )
            }
        }
    }
) {

    sealed class Message2 {
        data class SetDepositCalculationData(val depositCalculationDataPresentation: DepositCalculationDataPresentation) :
            Message2()

        object RetryMessage : Message2()
        /**
         * The reducer ignores this flag: any SetLoading sets isLoading to false.
         */
        data class SetLoading(val isLoading: Boolean = false) : Message2()
    }

    sealed class Command {
        data class CreateDeposit(
            val depositCurrency: String,
            val type: DepositType,
            val period: Int,
            val amount: Double
        ) : Command()
    }

    // While isLoading is true, RetryMessage leaves state unchanged, so repeated taps cannot start
    // a second creation.
    data class State(
        val isLoading: Boolean = false,
        val depositCalculationDataPresentation: DepositCalculationDataPresentation? = null
    )

    sealed class Result {
        data class Failure(val message: String) : Result()
        /**
         * Carries the id of the deposit returned by createDeposit.
         */
        data class SuccessCreation(val depositId: Int) : Result()
    }
}
