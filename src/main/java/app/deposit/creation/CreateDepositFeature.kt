/*
 * Connects the deposit-creation screen to an ElmFeature: a default State, Initialize as the first
 * action, CreateDepositEffectHandler as reducer and CreateDepositLoader as actor. accept
 * intercepts currency and amount input to start background coroutines under two parent Jobs,
 * cancelling each job's previous children before launching again. It then passes every action on
 * to the base class. StateBuilder is shared with the effect handler, so both rebuild limits and
 * periods the same way. dispose cancels both parent jobs.
 */
package app.deposit.creation

import app.api.AccountService
import app.api.DepositService
import app.elm.ElmFeature
import app.dialog.ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.deposits2.DepositCalculationMapper
import app.deposits2.DepositSettingsMapper
import app.deposit.model.PeriodToPercent
import app.deposit.model2.DepositCalculationDataPresentation
import app.deposit.model2.DepositSettingPresentation
import utils.doubleOrZero
import utils.isZero
import utils.parseNumber
import com.landedor.entity.MaxMinString
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountDetailPresentation
import com.landedor.entity.services.deposits.DepositType
import com.landedor.entity.toStateful

class CreateDepositFeature(
    private val depositApi: DepositService,
    private val accountApi: AccountService,
    errorHandler: ErrorHandler,
    settingsMapper: DepositSettingsMapper,
    calculationMapper: DepositCalculationMapper,
) : ElmFeature<CreateDepositFeature.State, CreateDepositFeature.Command, CreateDepositFeature.Action, CreateDepositFeature.Result>(
        initialState = State(),
        initialActions = setOf(Action.Initialize),
        reducer = CreateDepositEffectHandler()::invoke,
        actor = CreateDepositLoader(
            accountApi,
            errorHandler = errorHandler,
            settingsMapper = settingsMapper,
            depositApi = depositApi,
            calculationMapper = calculationMapper,
        )::invoke,
    ) {

    /**
     * Parent of the amount-validation coroutines. Cancelling its children drops a pending
     * validation when new input arrives.
     */
    private val calculationJob = Job()
    /**
     * Parent of the account-balance coroutines started on currency changes.
     */
    private val currencyJob = Job()

    /**
     * Cancels the parent jobs themselves. Any later launch with them starts as already cancelled.
     */
    override fun dispose() {
        calculationJob.cancel()
        currencyJob.cancel()
    }

    override fun accept(action: Action) {
        when (action) {
            is Action.SelectDepositCurrency -> {
                // Compares against the state before the reducer runs, because super.accept is
                // called only at the end of this method.
                if (action.currency != stateFlow.value.selectedDepositCurrency) {
                    currencyJob.cancelChildren()
                    val newCurrency = action.currency
                    launch(currencyJob) { AccountBalanceCoroutine(this@CreateDepositFeature, newCurrency).load() }
                }
            }
            is Action.ValidateAmount -> {
                // For zero input, any pending validation is cancelled, errors and calculation are
                // cleared (the amount is reset to 0.0), and the minimum-amount error is raised.
                val amount = parseNumber(action.amount)
                if (amount.isZero()) {
                    calculationJob.cancelChildren()
                    accept(Action.ClearErrors)
                    accept(Action.ClearCalculation)
                    accept(Action.MinAmountNotMet)
                } else {
                    // For non-zero input, ClearErrors and ClearBalanceError store the amount and
                    // recompute the balance flag before the validation coroutine starts.
                    accept(Action.ClearErrors)
                    accept(Action.ClearBalanceError(amount))
                    calculationJob.cancelChildren()
                    launch(calculationJob) { ValidateAmountCoroutine(this@CreateDepositFeature, amount).validate() }
                }
            }
            else -> Unit
        }
        // Every action, including those handled above, still reaches the base class afterwards.
        super.accept(action)
    }

    companion object StateBuilder {
        // Rebuilds limits, limit errors and periods for the chosen currency and deposit type.
        fun buildState(
            state: State,
            settings: DepositSettingPresentation,
            selectedCurrency: String,
            isFix: Boolean,
        ): State {
            // Falls back to the first deposit entry when the currency is not configured. An empty
            // list gives an empty currency, no limits and no periods.
            val info = settings.deposit.firstOrNull { it.currency == selectedCurrency } ?: settings.deposit.firstOrNull()
            val depositCurrency = info?.currency.orEmpty()
            val currentLimits = info?.let { MaxMinString(it.maxDepositAmount, it.minDepositAmount) }
            val amount = state.amount
            // Example with max "1000" and min "10": an amount of 5 gives only the min error. An
            // amount of 2000 gives the max error, and the min error is then forced off.
            val isMaxAmountError = amount > doubleOrZero(currentLimits?.max?.let(::parseNumber))
            val isMinAmountError = !isMaxAmountError && amount < doubleOrZero(currentLimits?.min?.let(::parseNumber))
            // Each currency entry holds separate fixed and flex period lists. The previous
            // calculation is cleared because it belonged to the old currency or type.
            val periods = if (isFix) info?.fixPeriodsToPercentList else info?.flexPeriodsToPercentList

            return state.copy(
                settings = settings,
                isLimitsLoading = false,
                currentLimits = currentLimits,
                selectedDepositCurrency = depositCurrency,
                isFixDepositsSelected = isFix,
                isMaxAmountError = isMaxAmountError,
                isMinAmountError = isMinAmountError,
                periods = periods.orEmpty().toStateful(),
                depositCalculation = null,
            )
        }
    }

    sealed class Action {
        object Initialize : Action()
        object ClearErrors : Action()
        object ClearCalculation : Action()
        object ShowCalculationLoading : Action()
        object WaitForCalculation : Action()
        object MaxAmountExceeded : Action()
        object MinAmountNotMet : Action()
        /**
         * A null amount makes the reducer reuse State.amount.
         */
        data class CalculateDeposit(val amount: Double? = null) : Action()
        data class ValidateAmount(val amount: String) : Action()
        data class ClearBalanceError(val newAmount: Double) : Action()
        data class SelectDepositCurrency(val currency: String) : Action()
        /**
         * Position 0 selects the fixed type. Any other position selects flex.
         */
        data class SelectDepositType(val position: Int) : Action()
        data class SelectPeriod(val periodToPercent: PeriodToPercent) : Action()
        data class SetDepositCreationSettings(val depositSettingPresentation: DepositSettingPresentation) : Action()
        data class SetDepositCalculation(val depositCalculationDataPresentation: DepositCalculationDataPresentation) : Action()
        data class GetAccountBalance(val currency: String) : Action()
        data class SetAccountBalance(val account: AccountDetailPresentation) : Action()
    }

    sealed class Command {
        data class GetAccount(val currency: String) : Command()
        data class CalculateDeposit(
            val depositCurrency: String,
            val type: DepositType,
            val period: Int,
            val amount: Double,
        ) : Command()
        /**
         * Emitted by Initialize. The loader answers it by loading the deposit settings.
         */
        object NoCommand : Command()
    }

    sealed class Result {
        data class Failure(val message: String) : Result()
    }

    /**
     * accountBalance stays null until the account loads. An amount of 0.0 counts as no input, and
     * periods is empty until settings arrive.
     */
    data class State(
        val settings: DepositSettingPresentation? = null,
        val isLimitsLoading: Boolean = false,
        val currentLimits: MaxMinString? = null,
        val selectedDepositCurrency: String = "USDT",
        val amount: Double = 0.0,
        val accountBalance: Double? = null,
        val isMaxAmountError: Boolean = false,
        val isMinAmountError: Boolean = false,
        val isBalanceNotEnough: Boolean = false,
        val isFixDepositsSelected: Boolean = true,
        val periods: List<Stateful<PeriodToPercent>> = emptyList(),
        val isCalculationLoading: Boolean = false,
        val isCalculationError: Boolean = false,
        val depositCalculation: DepositCalculationDataPresentation? = null,
    )
}
