/*
 * Drives the loan repay screen as an Elm-style store. Each action goes into the repayLoanSelection
 * reducer, which returns a copy of the state and at most one effect. repayLoanEffect runs that
 * effect against the loan or account API and maps the outcome to a follow-up action, plus an
 * optional result for the screen. Every API failure becomes a ResultError carrying errorHandler's
 * message, next to an action that resets the flag the request had set. Several action and effect
 * names differ from what their branches do, so follow the branches rather than the names.
 */
package app.filter

import app.api.AccountService
import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.isZero
import app.ui.orZero
import app.ui.parseNumber as toPlainDouble
import app.ui.formatPlain as toPlainString
import app.ui.CommonUtils
import com.landedor.entity.firstSelected
import com.landedor.entity.select
import com.landedor.entity.setSelected
import com.landedor.entity.account.PrettyCount
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import com.landedor.entity.account.LoanFullRepaymentAmountNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RepayLoanViewModel(
        private val resourceProvider: ResourceProvider,
        private val count: PrettyCount,
        private val accountService: AccountService,
        private val errorHandler: ErrorHandler,
        private val loanApi: LoanApi,
        private val loanId: Int
) {
    /**
     * Pure apart from the delay in Loading: each branch copies the state inside with(state), so
     * bare names read the current state. Example for canRepay with maxAmount 500 and a balance
     * full amount of 300: 200 passes, 400 fails. While maxAmount is still null, orZero caps it at
     * 0, so no positive amount passes until FullAmountLoaded.
     */
    val repayLoanSelection: suspend (RepayLoanAction, RepayLoanState) -> Update<RepayLoanState, RepayLoanEffect> = { msg, state ->
        // An amount can be repaid when it is not zero and covered by both the maximum amount and the balance
        fun canRepay(repayState: RepayLoanState, balance: PrettyCount, amount: Double): Boolean =
                !amount.isZero() && amount <= repayState.maxAmount.orZero() && amount <= balance.getFullAmount()

        with(state) {
            when (msg) {
                // Idle follows a finished or failed repayment submit and a failed balance load; in
                // each case it only clears isSubmitted.
                RepayLoanAction.Idle -> Update(copy(isSubmitted = false))

                is RepayLoanAction.Failed -> Update(copy(isSubmitted = true), RepayLoanEffect.NavigateBack)

                // Starts the payments load: LoadAccount fetches the loan's payments, and this also
                // clears an earlier error state so a retry starts clean.
                RepayLoanAction.Submitted -> Update(copy(isPaymentsLoading = true, showErrorState = false), RepayLoanEffect.LoadAccount)

                is RepayLoanAction.ScheduleLoaded -> Update(copy(isPaymentsLoading = false, isScheduleEmpty = msg.schedule.isEmpty(), schedule = msg.schedule))

                is RepayLoanAction.FullAmountLoaded -> Update(copy(isSubmitted = false, maxAmount = msg.amount))

                // Sends the state's current amount and both flags; isSubmitted stays true until
                // the Idle that updateLoan's outcome produces.
                RepayLoanAction.Confirmed -> Update(copy(isSubmitted = true), RepayLoanEffect.SubmitRepayment(selectedAmount, isAutoRepay, isFullRepayment))

                is RepayLoanAction.RepaymentNetworkLoaded -> {
                    // The full amount is formatted and parsed back, so selectedAmount holds the
                    // value as the screen would show it.
                    val amount = msg.network.amount.toPlainString().toPlainDouble()
                    // canRepay checks the raw network amount, not the reparsed one.
                    val isRepayable = canRepay(state, count, msg.network.amount)
                    // The collateral text is only filled in when paying from collateral; otherwise
                    // it is cleared to null.
                    val collateralAmount = if (isAutoRepay) CommonUtils.formatWithUnit(msg.network.collateral, msg.network.collateralCurrency, resourceProvider) else null
                    Update(copy(
                            isRepayable = isRepayable,
                            isFullRepaymentEnabled = false,
                            selectedAmount = amount,
                            collateralText = collateralAmount,
                            fullRepaymentAmount = amount))
                }

                // Dismissed follows a failed full-amount request; it unchecks full repayment,
                // undoing what AutoRepayToggled set, and stops that request's loading flag.
                RepayLoanAction.Dismissed -> Update(copy(isFullRepayment = false, isFullRepaymentEnabled = false))

                is RepayLoanAction.AmountSelected -> {
                    // A typed amount is checked by canRepay like a chip's. Chips are
                    // matched to it by exact Double equality.
                    val amount = msg.amount.toPlainDouble()
                    // Chip selection is recomputed so that a typed amount equal to a chip's value
                    // marks that chip; with isAutoRepay set, the collateral part is requested for
                    // the new amount.
                    Update(copy(
                            isRepayable = canRepay(state, count, amount),
                            selectedAmount = amount,
                            percentValues = percentValues.select { amount == it.value }),
                            if (isAutoRepay) RepayLoanEffect.ShowAmount(amount) else null)
                }

                RepayLoanAction.Loading -> {
                    // Suspends this reducer call for 500 ms before switching from the
                    // payments-loading flag to the payments' error state.
                    delay(500L)
                    // The only branch that sets showErrorState; it is reached when LoadAccount's
                    // payments request fails.
                    Update(copy(isPaymentsLoading = false, showErrorState = true))
                }

                is RepayLoanAction.PercentSelected ->
                    percentValues
                            .setSelected(msg.percentValue)
                            .let { percentValues ->
                                val percent = percentValues.firstSelected?.value.orZero()
                                // Example: chips split a full amount of 1000 and the chip of 250
                                // is picked; with a cap of 500 and a balance of 300 it passes and
                                // becomes the amount. With a balance of 200 it fails, and the
                                // amount falls back to 0.
                                val isRepayable = canRepay(state, count, percent)
                                val amount = (if (isRepayable) percent else null).orZero()
                                // The collateral request receives the chip's value even when the
                                // stored amount fell back to 0.
                                Update(copy(
                                        isRepayable = isRepayable,
                                        selectedAmount = amount,
                                        percentValues = percentValues
                                ), if (isAutoRepay) RepayLoanEffect.ShowAmount(percent) else null)
                            }

                is RepayLoanAction.CollateralLoaded -> Update(copy(isFullRepaymentEnabled = false, collateralText = msg.collateral))

                // A failed collateral request keeps the previous collateral text; it only stops
                // the loading flag. The AutoRepayToggled branch below asks for the full amount
                // only when checked, and the FullRepayToggled branch asks for the collateral part
                // of the current amount only when checked.
                RepayLoanAction.CollateralFailed -> Update(copy(isFullRepaymentEnabled = false))

                is RepayLoanAction.AutoRepayToggled -> Update(copy(
                        isFullRepayment = msg.checked,
                        isFullRepaymentEnabled = msg.checked),
                        if (msg.checked) RepayLoanEffect.AutoRepayEffect(isAutoRepay) else null)

                is RepayLoanAction.Closed -> Update(cmd = RepayLoanEffect.ShowError(isFullRepayment, isAutoRepay, selectedAmount))

                is RepayLoanAction.FullRepayToggled -> Update(copy(
                        isAutoRepay = msg.checked,
                        isFullRepaymentEnabled = isFullRepayment && msg.checked),
                        if (msg.checked) RepayLoanEffect.ShowAmount(selectedAmount) else null)
            }
        }
    }

    /**
     * Each branch wraps one API call in runCatching and folds it into a SideEffect. The ShowError
     * branch makes no call and emits only news, so the state stays unchanged.
     */
    val repayLoanEffect: suspend CoroutineScope.(RepayLoanEffect) -> SideEffect<RepayLoanAction, RepayLoanResult> = { msg ->
        when (msg) {
            is RepayLoanEffect.ShowAmount -> runCatching {
                // The response's collateralAmount becomes collateralText through CollateralLoaded.
                loanApi.calculatePaymentData(loanId, true, msg.amount)
                        .collateralAmount
            }.fold(
                    onSuccess = { SideEffect(RepayLoanAction.CollateralLoaded(it)) },
                    onFailure = { SideEffect(RepayLoanAction.CollateralFailed, RepayLoanResult.ResultError(errorHandler.handleError(it))) })

            // Despite its name, this effect loads the loan's payments; a failure leads to the
            // Loading action, which shows the error state after its delay.
            RepayLoanEffect.LoadAccount -> runCatching {
                loanApi.getLoanPayments(loanId)
            }.fold(
                    onSuccess = { SideEffect(RepayLoanAction.ScheduleLoaded(it)) },
                    onFailure = { SideEffect(RepayLoanAction.Loading, RepayLoanResult.ResultError(errorHandler.handleError(it))) })

            is RepayLoanEffect.AutoRepayEffect -> runCatching {
                // enabled carries the isAutoRepay value from when full repayment was checked.
                loanApi.getFullRepaymentAmount(loanId, msg.enabled)
            }.fold(
                    onSuccess = { SideEffect(RepayLoanAction.RepaymentNetworkLoaded(it)) },
                    onFailure = { SideEffect(RepayLoanAction.Dismissed, RepayLoanResult.ResultError(errorHandler.handleError(it))) })

            is RepayLoanEffect.SubmitRepayment -> runCatching {
                // Both outcomes lead to Idle, so isSubmitted is cleared whether or not the
                // repayment went through.
                loanApi.updateLoan(loanId, msg.amount, msg.autoRepay, msg.fullRepayment)
            }.fold(
                    onSuccess = { SideEffect(RepayLoanAction.Idle, RepayLoanResult.ResultDone) },
                    onFailure = { SideEffect(RepayLoanAction.Idle, RepayLoanResult.ResultError(errorHandler.handleError(it))) })

            is RepayLoanEffect.ShowError -> SideEffect(news = RepayLoanResult.ResultSuccess(msg.isFullRepayment, msg.isAutoRepay, msg.amount))

            // Loads the balance of the account in count's currency; its full amount becomes
            // maxAmount, the cap canRepay checks against.
            RepayLoanEffect.NavigateBack -> runCatching {
                accountService
                        .getAccountDetails(count.currency)
                        .balance.getFullAmount()
            }.fold(
                    onSuccess = { SideEffect(RepayLoanAction.FullAmountLoaded(it)) },
                    onFailure = { SideEffect(RepayLoanAction.Idle, RepayLoanResult.ResultError(errorHandler.handleError(it))) })
        }
    }

    /**
     * The repay screen's store over the reducer and effects above. It starts by loading the loan's
     * payments (Submitted) and the account's balance (Failed); the percent chips split the amount
     * left to repay.
     */
    val store = Store(
        RepayLoanState(percentValues = accountService.getPercentValues(count.getFullAmount(), count.currency)),
        repayLoanSelection,
        repayLoanEffect
    )

    /**
     * Hands the initial state, the two starting actions, the reducer and the effect handler to
     * ElmFeature.
     */
    class Store(
        state: RepayLoanState,
        reducer: suspend (RepayLoanAction, RepayLoanState) -> Update<RepayLoanState, RepayLoanEffect>,
        actor: suspend CoroutineScope.(RepayLoanEffect) -> SideEffect<RepayLoanAction, RepayLoanResult>
    ) : ElmFeature<RepayLoanState, RepayLoanEffect, RepayLoanAction, RepayLoanResult>(
        state, setOf(RepayLoanAction.Submitted, RepayLoanAction.Failed), reducer, actor
    ) {
        // Thin public entry for the screen's actions.
        fun dispatch(action: RepayLoanAction) = accept(action)
    }

    /**
     * The repayment form: the amount picked (typed or a percent chip) up to maxAmount (the
     * account's balance), whether it is the full repayment and whether it is paid from the
     * collateral (isAutoRepay), the loan's payments (schedule; showErrorState when they failed to
     * load), and the flags of the requests in flight: isSubmitted while the balance loads or the
     * repayment is sent, isFullRepaymentEnabled while the full amount or the collateral part is
     * asked for.
     */
    data class RepayLoanState(
        val showErrorState: Boolean = false,
        val isPaymentsLoading: Boolean = false,
        val isSubmitted: Boolean = false,
        val isScheduleEmpty: Boolean = false,
        val schedule: List<Any> = emptyList(),
        val maxAmount: Double? = null,
        val selectedAmount: Double = 0.0,
        val fullRepaymentAmount: Double = 0.0,
        val isRepayable: Boolean = false,
        val isAutoRepay: Boolean = false,
        val isFullRepayment: Boolean = false,
        val isFullRepaymentEnabled: Boolean = false,
        val collateralText: String? = null,
        val percentValues: List<Stateful<PercentValue>> = emptyList(),
    ) {
        // The screen reads these fields under its own names.
        val isLoading get() = isFullRepaymentEnabled
        /**
         * Enablement follows only canRepay's last result; a repayment in flight does not turn it
         * off.
         */
        val isButtonEnabled get() = isRepayable
        /**
         * isSubmitted is set by Failed and Confirmed and cleared by FullAmountLoaded and Idle, so
         * this shows while a repayment is sent too.
         */
        val isAccountBalanceLoading get() = isSubmitted
        val amount get() = selectedAmount
        val accountBalance get() = maxAmount
        val isFullRepaymentChecked get() = isFullRepayment
        val isFromCollateralChecked get() = isAutoRepay
        /**
         * Payments are untyped here; ScheduleLoaded stores whatever list getLoanPayments returned.
         */
        val payments get() = schedule
        val repayPrettyCollateralAmount get() = collateralText
    }

    /**
     * Produced by the screen and by repayLoanEffect's outcomes; each one is handled by exactly one
     * reducer branch.
     */
    sealed class RepayLoanAction {
        object Idle : RepayLoanAction()
        /**
         * Starts the balance load through NavigateBack; it is one of the store's two starting
         * actions.
         */
        object Failed : RepayLoanAction()
        object Submitted : RepayLoanAction()
        object Confirmed : RepayLoanAction()
        object Dismissed : RepayLoanAction()
        object Loading : RepayLoanAction()
        /**
         * Changes no state; it only emits ResultSuccess with the current amount and flags.
         */
        object Closed : RepayLoanAction()
        object CollateralFailed : RepayLoanAction()
        data class ScheduleLoaded(val schedule: List<Any>) : RepayLoanAction()
        data class FullAmountLoaded(val amount: Double) : RepayLoanAction()
        data class RepaymentNetworkLoaded(val network: LoanFullRepaymentAmountNetwork) : RepayLoanAction()
        /**
         * Carries the raw text, which the reducer parses.
         */
        data class AmountSelected(val amount: String) : RepayLoanAction()
        data class PercentSelected(val percentValue: PercentValue) : RepayLoanAction()
        data class CollateralLoaded(val collateral: String) : RepayLoanAction()
        data class AutoRepayToggled(val checked: Boolean) : RepayLoanAction()
        data class FullRepayToggled(val checked: Boolean) : RepayLoanAction()
    }

    /**
     * Returned by the reducer and run by repayLoanEffect, which maps each one to one API call or
     * to news alone.
     */
    sealed class RepayLoanEffect {
        object LoadAccount : RepayLoanEffect()
        /**
         * Loads the account balance rather than navigating.
         */
        object NavigateBack : RepayLoanEffect()
        data class ShowAmount(val amount: Double) : RepayLoanEffect()
        data class AutoRepayEffect(val enabled: Boolean) : RepayLoanEffect()
        data class SubmitRepayment(val amount: Double, val autoRepay: Boolean, val fullRepayment: Boolean) : RepayLoanEffect()
        /**
         * Turned into ResultSuccess news with no follow-up action.
         */
        data class ShowError(val isFullRepayment: Boolean, val isAutoRepay: Boolean, val amount: Double) : RepayLoanEffect()
    }

    /**
     * News passed to the screen beside the follow-up action of a SideEffect.
     */
    sealed class RepayLoanResult {
        /** The repayment asked for, to confirm (ConfirmLoanRepaymentDTO's first three fields). */
        data class ResultSuccess(val isFullRepayment: Boolean, val isAutoRepay: Boolean, val amount: Double) : RepayLoanResult()
        /**
         * Emitted only when updateLoan succeeds.
         */
        object ResultDone : RepayLoanResult()
        /**
         * message is errorHandler.handleError's text for the thrown error.
         */
        data class ResultError(val message: String) : RepayLoanResult()
    }
}
