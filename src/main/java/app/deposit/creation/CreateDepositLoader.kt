/*
 * Runs each Command against the deposit and account services and turns the outcome into a
 * SideEffect carrying an Action for the reducer, a Result for the screen, or both. Every branch
 * catches any Throwable and reports it as Result.Failure with the message from ErrorHandler.
 */
package app.deposit.creation

import app.api.AccountService
import app.api.DepositService
import app.deposits2.DepositCalculationMapper
import app.deposits2.DepositSettingsMapper
import app.dialog.ErrorHandler
import app.elm.SideEffect
import kotlinx.coroutines.CoroutineScope
import app.deposit.creation.CreateDepositFeature.Action
import app.deposit.creation.CreateDepositFeature.Command
import app.deposit.creation.CreateDepositFeature.Result

class CreateDepositLoader(
    private val accountApi: AccountService,
    private val errorHandler: ErrorHandler,
    private val settingsMapper: DepositSettingsMapper,
    private val depositApi: DepositService,
    private val calculationMapper: DepositCalculationMapper,
) {
    suspend operator fun invoke(scope: CoroutineScope, command: Command): SideEffect<Action, Result> {
        return when (command) {
            // NoCommand comes from Initialize and means loading the deposit settings.
            Command.NoCommand -> {
                try {
                    val settingsEntity = depositApi.getDepositSettings()
                    val settings = settingsMapper.mapDepositSettings(settingsEntity)
                    SideEffect(Action.SetDepositCreationSettings(settings))
                } catch (e: Throwable) {
                    // Settings failure sends only the failure result and no action, so the limits
                    // loading flag set by Initialize stays on.
                    SideEffect(news = Result.Failure(errorHandler.handleError(e)))
                }
            }
            is Command.GetAccount -> {
                try {
                    val account = accountApi.getAccountDetail(command.currency)
                    SideEffect(msg = Action.SetAccountBalance(account))
                } catch (e: Throwable) {
                    // An account failure sends ShowCalculationLoading together with the failure,
                    // and the reducer then marks the balance as not enough after 500 ms.
                    SideEffect(Action.ShowCalculationLoading, Result.Failure(errorHandler.handleError(e)))
                }
            }
            is Command.CalculateDeposit -> {
                try {
                    val calculationEntity = depositApi.calculateDeposit(
                        currency = command.depositCurrency,
                        depositType = command.type,
                        period = command.period,
                        amount = command.amount,
                    )
                    // The mapped result replaces the calculation and clears both loading and error
                    // flags in the reducer.
                    val calculation = calculationMapper.calculate(calculationEntity)
                    SideEffect(msg = Action.SetDepositCalculation(calculation))
                } catch (e: Throwable) {
                    // A calculation failure sends WaitForCalculation, which ends loading and sets
                    // the calculation error after a delay.
                    SideEffect(
                        Action.WaitForCalculation,
                        Result.Failure(errorHandler.handleError(e)),
                    )
                }
            }
        }
    }
}
