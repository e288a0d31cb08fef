/*
 * Reduces each screen message and the current collateral-amount state into an Update carrying the
 * next state and, optionally, a command for the side-effect handler. Amount, LTV and balance
 * messages adjust the amount, validity, ltv, balance and loading fields. Repay and back messages
 * request the matching commands. Any message not matched falls through to an empty Update.
 */
package app.loan.collateral

import app.elm.Update
import app.loan.collateral.AddCollateralAmountContract.State as AddCollateralAmountState
import app.loan.collateral.AddCollateralAmountContract.Cmd
import app.loan.collateral.AddCollateralAmountContract.Msg
import app.ui.doubleOrZero
import app.ui.isZero

class AddCollateralAmountReducer {

    suspend operator fun invoke(
        event: Msg,
        state: AddCollateralAmountState,
    ): Update<AddCollateralAmountState, Cmd> = when (event) {
        is Msg.AmountChanged -> with(event) {
            Update(
                state.copy(
                    amount = amount,
                    isValid = !amount.isZero() && amount <= state.balance.doubleOrZero(),
                ),
            )
        }
        is Msg.CalculateLtv -> with(event) {
            Update(
                state.copy(
                    isLoading = true,
                ),
                Cmd.CalculateLtv(amount),
            )
        }
        Msg.BalanceRequested -> Update(
            state.copy(
                isLoading = true,
            ),
            Cmd.LoadBalance,
        )
        Msg.BackClicked -> Update(cmd = Cmd.NavigateBack)
        is Msg.LtvLoaded -> with(event) {
            Update(
                state.copy(
                    ltv = ltv,
                    isLoading = state.balance == null,
                ),
            )
        }
        Msg.RepayClicked -> Update(
            state.copy(
                isRepayment = true,
            ),
            Cmd.Repay(state.amount),
        )
        is Msg.BalanceLoaded -> with(event) {
            Update(
                state.copy(
                    balance = amount,
                    isLoading = false,
                ),
            )
        }
        Msg.Reset -> Update(
            state.copy(
                isRepayment = false,
                isLoading = false,
            ),
        )
        else -> Update()
    }
}
