package app.loan.collateral

import app.api.AccountService
import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.ui.CommonUtils
import com.landedor.entity.services.loans.LtvCalculation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Adding collateral to a loan: the collateral account's balance on start, the LTV after adding
 * each entered amount (half a second after the last edit), then the repayment call that adds it.
 */
class AddCollateralAmountContract(
    loanId: Int,
    ltv: Float,
    currency: String,
    errorHandler: ErrorHandler,
    loanApi: LoanApi,
    accountService: AccountService,
    reducer: AddCollateralAmountReducer = AddCollateralAmountReducer(),
    loader: LtvCalculationLoader = LtvCalculationLoader(loanId, ltv, currency, errorHandler, loanApi, accountService),
) : ElmFeature<AddCollateralAmountContract.State, AddCollateralAmountContract.Cmd, AddCollateralAmountContract.Msg, AddCollateralAmountContract.Event>(
    initialState = State(),
    initialActions = setOf(Msg.BalanceRequested),
    reducer = { msg: Msg, state: State -> reducer(msg, state) },
    actor = { cmd: Cmd -> loader(this, cmd) },
) {

    private var validation: Job? = null

    /**
     * The screen's actions: an edited amount is checked after a pause (a newer edit cancels the
     * pending check), Continue repays with the amount held in state.
     */
    override fun accept(message: Msg) {
        when (message) {
            is Action.AmountChanged -> {
                validation?.cancel()
                validation = launch { AmountValidationDelay(CommonUtils.parseNumber(message.amount), this@AddCollateralAmountContract)() }
            }
            Action.Continue -> super.accept(Msg.RepayClicked)
            // An amount above the loaded balance also marks the balance line as the error.
            is Msg.AmountChanged -> launch {
                handleMsg(message)
                if (getState().balance?.let { message.amount > it } == true) handleSideEffect(null, Event.HighlightError)
            }
            else -> super.accept(message)
        }
    }

    fun dispatch(message: Msg) = accept(message)

    fun send(message: Msg) = accept(message)

    sealed class Msg {
        data class AmountChanged(val amount: Double) : Msg()
        data class CalculateLtv(val amount: Double) : Msg()
        object BalanceRequested : Msg()
        object BackClicked : Msg()
        data class LtvLoaded(val ltv: LtvCalculation?) : Msg()
        object RepayClicked : Msg()
        data class BalanceLoaded(val amount: Double?) : Msg()
        object Reset : Msg()
    }

    /**
     * What the screen sends.
     */
    sealed class Action : Msg() {
        data class AmountChanged(val amount: String) : Action()
        object Continue : Action()
    }

    sealed class Cmd {
        data class CalculateLtv(val amount: Double) : Cmd()
        object LoadBalance : Cmd()
        object NavigateBack : Cmd()
        data class Repay(val amount: Double) : Cmd()
    }

    sealed class Event {
        data class ShowMessage(val message: String) : Event()
        object HighlightError : Event()
        object Success : Event()
        object Close : Event()
    }

    /**
     * The reducer's fields, and the names the screen reads them by.
     */
    data class State(
        val amount: Double = 0.0,
        val isValid: Boolean = false,
        val balance: Double? = null,
        val isLoading: Boolean = false,
        val ltv: LtvCalculation? = null,
        val isRepayment: Boolean = false,
    ) {
        val accountBalance: Double? get() = balance
        val ltvCalculation: LtvCalculation? get() = ltv
        val isBalanceLoading: Boolean get() = isLoading && balance == null
        val isContinueEnabled: Boolean get() = isValid && !isLoading && !isRepayment
    }
}
