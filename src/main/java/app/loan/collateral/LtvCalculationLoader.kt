/*
 * Executes the reducer's commands against the loan and account services and turns each outcome
 * into a SideEffect of a follow-up message and, optionally, a one-off event. Each command catches
 * its own failures and shows the error handler's message. Each failure is paired with a message
 * that still settles the state.
 */
package app.loan.collateral

import app.api.AccountService
import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.SideEffect
import app.ui.CommonUtils
import app.loan.collateral.AddCollateralAmountContract.Cmd
import app.loan.collateral.AddCollateralAmountContract.Event
import app.loan.collateral.AddCollateralAmountContract.Msg
import kotlinx.coroutines.CoroutineScope

/**
 * @param loanId loan id for data access
 * @param ltv LTV used for the calculation
 * @param accountId account id to load balance
 * @param errorHandle utility to process errors
 */
class LtvCalculationLoader(
    private val loanId: Int,
    private val ltv: Float,
    private val accountId: String,
    private val errorHandle: ErrorHandler,
    private val loanApi: LoanApi,
    private val accountService: AccountService,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
        command: Cmd,
    ): SideEffect<Msg, Event> = when (command) {
        is Cmd.CalculateLtv -> try {
            SideEffect(
                Msg.LtvLoaded(loanApi.calculateLtv(ltv, loanId, command.amount)),
            )
        } catch (e: Throwable) {
            // A failed calculation clears the LTV rather than keeping an older value.
            SideEffect(
                Msg.LtvLoaded(null),
                Event.ShowMessage(
                    errorHandle.handleError(e),
                ),
            )
        }
        is Cmd.Repay -> try {
            loanApi.repayLoanPart(loanId, command.amount)
            // Reset is sent on both success and failure, so the repayment flag is cleared either
            // way.
            SideEffect(
                Msg.Reset,
                Event.Success,
            )
        } catch (e: Throwable) {
            SideEffect(
                Msg.Reset,
                Event.ShowMessage(
                    errorHandle.handleError(e),
                ),
            )
        }
        Cmd.LoadBalance -> try {
            SideEffect(
                Msg.BalanceLoaded(
                    CommonUtils.parseNumber(accountService.getAccountDetails(accountId).balance.getPrettyIntegerDecimal()),
                ),
            )
        } catch (e: Throwable) {
            SideEffect(Msg.Reset, Event.ShowMessage(errorHandle.handleError(e)))
        }
        Cmd.NavigateBack -> SideEffect<Msg, Event>(news = Event.Close)
    }
}
