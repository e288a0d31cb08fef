/*
 * Turns each Action and the current State into a new State and, when work is needed, a Command for
 * the loader. Settings, currency and type changes go through StateBuilder.buildState, which
 * rebuilds limits and periods. Amount and period changes go through getCommand, which builds a
 * calculation request only when the inputs are complete and free of errors. Initialize returns
 * NoCommand, which the loader answers by fetching settings. Loader outcomes come back as
 * SetDepositCreationSettings, SetAccountBalance, SetDepositCalculation, ShowCalculationLoading or
 * WaitForCalculation.
 */
package app.deposit.creation

import app.elm.Update
import com.landedor.entity.firstSelected
import com.landedor.entity.select
import com.landedor.entity.services.deposits.DepositType
import kotlinx.coroutines.delay
import app.deposit.creation.CreateDepositFeature.Action
import app.deposit.creation.CreateDepositFeature.Command
import app.deposit.creation.CreateDepositFeature.State
import utils.doubleOrZero
import utils.isZero
import utils.parseInt

class CreateDepositEffectHandler {
    suspend operator fun invoke(action: Action, state: State): Update<State, Command> {
        return when (action) {
            Action.Initialize -> Update(state.copy(isLimitsLoading = true), Command.NoCommand)
            is Action.SetDepositCreationSettings -> {
                // Keeps the current currency and type. buildState may fall back to the first
                // configured currency, so the account request below reads the currency from
                // newState, not from the old state.
                val newState = CreateDepositFeature.StateBuilder.buildState(
                    state,
                    action.depositSettingPresentation,
                    state.selectedDepositCurrency,
                    state.isFixDepositsSelected,
                )
                Update(newState, Command.GetAccount(newState.selectedDepositCurrency))
            }
            is Action.GetAccountBalance -> Update(state, Command.GetAccount(action.currency))
            is Action.SetAccountBalance -> {
                // Example: a balance of 100 with an amount of 150 sets isBalanceNotEnough to true.
                // With an amount of 80 it stays false.
                val balance = action.account.balance.getFullAmount()
                Update(
                    state.copy(accountBalance = balance, isBalanceNotEnough = balance < state.amount),
                )
            }
            Action.MaxAmountExceeded -> Update(state.copy(isMaxAmountError = true))
            Action.MinAmountNotMet -> Update(state.copy(isMinAmountError = true))
            Action.ClearErrors -> Update(
                state.copy(
                    isMaxAmountError = false,
                    isMinAmountError = false,
                    isBalanceNotEnough = false,
                ),
            )
            is Action.SelectDepositCurrency -> {
                // Rebuilds only when the currency actually changes and settings have loaded.
                // Otherwise it returns an empty Update.
                if (action.currency != state.selectedDepositCurrency && state.settings != null) {
                    val newState = CreateDepositFeature.StateBuilder.buildState(
                        state,
                        state.settings!!,
                        action.currency,
                        state.isFixDepositsSelected,
                    )
                    Update(newState)
                } else {
                    Update()
                }
            }
            is Action.ClearBalanceError -> {
                // Stores the typed amount and recomputes the balance flag against the last loaded
                // balance. Example: amount 50 against balance 40 gives true.
                val isBalanceNotEnough = action.newAmount > doubleOrZero(state.accountBalance)
                Update(
                    state.copy(amount = action.newAmount, isBalanceNotEnough = isBalanceNotEnough),
                )
            }
            is Action.SelectDepositType -> {
                if (state.settings != null) {
                    // Position 0 means the fixed deposit type. Every other position means flex.
                    val isFix = action.position == 0
                    val newState = CreateDepositFeature.StateBuilder.buildState(
                        state,
                        state.settings!!,
                        state.selectedDepositCurrency,
                        isFix,
                    )
                    Update(newState)
                } else {
                    Update()
                }
            }
            is Action.SelectPeriod -> {
                // Tapping the period that is already selected changes nothing.
                if (state.periods.firstSelected == action.periodToPercent) {
                    Update()
                } else {
                    // Loading shows only for a non-zero amount with no limit, balance or calculation error.
                    // These flags come from the state before this action.
                    val newState = state.copy(
                        periods = state.periods.select { it.id == action.periodToPercent.id },
                        isCalculationLoading = !state.amount.isZero() &&
                            !state.isBalanceNotEnough &&
                            !state.isMinAmountError &&
                            !state.isMaxAmountError &&
                            !state.isCalculationError,
                    )
                    // Passes the tapped period's months explicitly, because getCommand reads the
                    // old state, whose selected period is still the previous one.
                    val cmd = getCommand(state, parseInt(action.periodToPercent.months), state.amount)
                    Update(newState, cmd)
                }
            }
            is Action.CalculateDeposit -> {
                // A null amount in the action means the stored amount is recalculated.
                val amount = action.amount ?: state.amount
                // viaAction makes getCommand take the months of the currently selected period. The
                // limit and balance flags are read from the state before this action.
                val cmd = getCommand(state = state, period = null, amount = amount, viaAction = true)
                // Loading is shown only if a request is actually sent. Example: with an amount of
                // 200 and a balance of 150, the old calculation is dropped to null.
                val newState = state.copy(
                    amount = amount,
                    isCalculationLoading = cmd != null,
                    isCalculationError = false,
                    depositCalculation = if (amount > doubleOrZero(state.accountBalance)) null else state.depositCalculation,
                )
                Update(newState, cmd)
            }
            is Action.SetDepositCalculation -> Update(
                state.copy(
                    isCalculationLoading = false,
                    isCalculationError = false,
                    depositCalculation = action.depositCalculationDataPresentation,
                ),
            )
            // Resets the amount to 0.0 as well as the result, so a later CalculateDeposit without
            // an amount sends no request.
            Action.ClearCalculation -> Update(state.copy(amount = 0.0, depositCalculation = null))
            Action.ShowCalculationLoading -> {
                // The loader emits this action when the account request fails. After 500 ms it
                // marks the balance as not enough.
                delay(500L)
                Update(state.copy(isBalanceNotEnough = true))
            }
            Action.WaitForCalculation -> {
                // The loader emits this action when the calculation request fails. After 500 ms it
                // stops loading, flags the error and drops the previous result.
                delay(500L)
                Update(
                    state.copy(
                        isCalculationLoading = false,
                        isCalculationError = true,
                        depositCalculation = null,
                    ),
                )
            }
            else -> Update()
        }
    }

    // Builds a calculation request only for a non-zero amount, a chosen period and currency, and no limit errors.
    private fun getCommand(
        state: State,
        period: Int?,
        amount: Double?,
        viaAction: Boolean = false,
    ): Command.CalculateDeposit? {
        // The deposit type follows the fixed/flex flag in state, never the action.
        val currency = state.selectedDepositCurrency
        val depositType = if (state.isFixDepositsSelected) {
            DepositType.FIX
        } else {
            DepositType.FLEX
        }
        // When called from CalculateDeposit, the months string of the selected period is parsed. A
        // missing selection yields a null period, and so no command.
        val selectedPeriod = if (viaAction) {
            state.periods.firstSelected?.months?.let(::parseInt)
        } else {
            period
        }
        // The conditions are checked in order: missing amount or period, then a blank currency,
        // then any limit or balance error.
        return if (amount == null || amount.isZero() || selectedPeriod == null) {
            null
        } else if (currency.isBlank()) {
            null
        } else if (state.isMinAmountError || state.isMaxAmountError || state.isBalanceNotEnough) {
            null
        } else {
            Command.CalculateDeposit(currency, depositType, selectedPeriod, amount)
        }
    }
}
