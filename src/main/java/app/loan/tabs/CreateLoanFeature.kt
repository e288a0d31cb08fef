/*
 * Runs the create-loan screen as an Elm loop. The reducer turns each Intent and the current State
 * into a new State and at most one Cmd. The actor runs each Cmd against the loan, account and
 * texts services and answers with a SideEffect: the next Intent plus, for failures and creation, a
 * News. The start order is LoadLimits, LoadSettings, SetSettings, LoadBalance, SetAccountBalance,
 * and only then the first Calculate, so the first automatic calculation waits for the collateral
 * balance. State.select keeps currencies, periods, LTV steps and limits in step with the settings,
 * and State.calculate builds every Calculate command.
 */
package app.loan.tabs

import app.api.AccountService
import app.api.LoanApi
import app.api.LoanTextsService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import app.ui.CommonUtils
import com.landedor.entity.LoanTextsPresentation
import com.landedor.entity.MaxMinString
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import com.landedor.entity.services.loans.LoanSettings

/**
 * The state the create-loan screen's binders read by their short name.
 */
internal typealias State = CreateLoanFeature.State

/**
 * Creating a loan: the loan settings (currencies, periods, collateral and its LTV steps) and the
 * info texts load on start; every change of amount, currency, period or LTV asks the server for a
 * new calculation; CreateLoan sends the selected offer.
 */
internal class CreateLoanFeature(
    loanApi: LoanApi,
    accountService: AccountService,
    errorHandler: ErrorHandler,
    loanTextsService: LoanTextsService,
    sessionStore: SessionStore,
) : ElmFeature<CreateLoanFeature.State, CreateLoanFeature.Cmd, CreateLoanFeature.Intent, CreateLoanFeature.News>(
    initialState = State(lang = sessionStore.getAppLanguage()),
    initialActions = setOf(Intent.LoadLimits),
    reducer = { intent: Intent, state: State ->
        when (intent) {
            // Clearing isLimitsError here lets a retry show only the loading state, not the
            // loading state and the old error together.
            Intent.LoadLimits -> Update(
                state = state.copy(isLimitsLoading = true, isLimitsError = false),
                cmd = Cmd.LoadSettings,
            )

            is Intent.SetSettings -> {
                // Keeps the loan currency already selected if the new settings still offer it;
                // otherwise it falls back to the first offered loan currency.
                val loanCurrency = intent.settings.loan
                    .firstOrNull { it.currency == state.selectedLoanCurrency }?.currency
                    ?: intent.settings.loan.firstOrNull()?.currency.orEmpty()
                // The texts keep their old value when the new ones are null, which happens when
                // the texts call fails, because the actor swallows that failure separately from
                // the settings call.
                val selected = state.copy(
                    isLimitsLoading = false,
                    settings = intent.settings,
                    texts = intent.texts ?: state.texts,
                ).select(loanCurrency, state.selectedCollateralCurrency)
                // The amount starts at the minimum of the new limits, as the amount field shows it.
                val amount = selected.currentLimits?.let { CommonUtils.parseNumber(it.min) }
                // No calculation is requested yet. It is sent once SetAccountBalance arrives and
                // calls calculate with this amount. For example, limits with min "100" give amount
                // 100.0, then LoadBalance, then a Calculate by amount 100.0.
                Update(
                    state = selected.copy(amount = amount, isCollateralBalanceLoading = true),
                    cmd = Cmd.LoadBalance(selected.selectedCollateralCurrency),
                )
            }

            // Settings, selection and amount stay as they were, so the screen keeps its last valid
            // data behind the error.
            Intent.LimitsError -> Update(state = state.copy(isLimitsLoading = false, isLimitsError = true))

            is Intent.SetAccountBalance -> state.copy(isCollateralBalanceLoading = false, accountBalance = intent.balance)
                .calculate(state.amount, null)

            is Intent.ValidateAmount -> Update(
                state = state.copy(isMinAmountError = false, isMaxAmountError = false),
                cmd = Cmd.ValidateAmount(CommonUtils.parseNumber(intent.amount)),
            )

            is Intent.SetCollateralAmount -> Update(
                state = state.copy(isCollateralBalanceNotEnough = false),
                cmd = Cmd.ValidateCollateralAmount(CommonUtils.parseNumber(intent.amount)),
            )

            // The three error flags are set only here, from the validation jobs' verdicts.
            // ValidateAmount and SetCollateralAmount clear them first, so a value that passes
            // leaves them false.
            Intent.MinAmountError -> Update(state = state.copy(isMinAmountError = true))

            Intent.MaxAmountError -> Update(state = state.copy(isMaxAmountError = true))

            Intent.ShowCollateralError -> Update(state = state.copy(isCollateralBalanceNotEnough = true))

            // By loan amount, by collateral amount, or (neither given) again with the last amount;
            // by collateral, the amount becomes the one the calculation gives (SetCalculation).
            is Intent.CalculateLoan -> {
                // Worked cases: CalculateLoan(collateralAmount = 2.0) gives amount null, so only
                // the collateral goes to the server. CalculateLoan() with state.amount 500.0 gives
                // amount 500.0 by loan amount. CalculateLoan(amount = 300.0) uses 300.0 even if a
                // collateral amount is also given.
                val amount = intent.amount ?: state.amount.takeIf { intent.collateralAmount == null }
                // isByCollateral set here decides, in SetCalculation, whether the server's
                // loanAmount replaces the stored amount.
                state.copy(amount = amount ?: state.amount, isByCollateral = intent.collateralAmount != null)
                    .calculate(amount, intent.collateralAmount)
            }

            // A retry reuses the last amount; while amount is still null, calculate returns the
            // state unchanged and sends nothing.
            Intent.LoadCalculation -> state.calculate(state.amount, null)

            is Intent.SetCalculation -> Update(
                state = state.copy(
                    isCalculationLoading = false,
                    loanCalculation = intent.calculation,
                    amount = if (state.isByCollateral) CommonUtils.parseNumber(intent.calculation.loanAmount) else state.amount,
                ),
            )

            // The last loanCalculation is kept, so the screen can still show the previous offer
            // beside the error.
            Intent.CalculationError -> Update(state = state.copy(isCalculationLoading = false, isCalculationError = true))

            is Intent.SelectLoanCurrency -> {
                // select may switch the collateral to the first one offered for the new loan
                // currency. The balance is therefore fetched for the collateral that select chose,
                // and the calculation follows when that balance arrives.
                val selected = state.select(intent.currency, state.selectedCollateralCurrency)
                Update(
                    state = selected.copy(isCollateralBalanceLoading = true),
                    cmd = Cmd.LoadBalance(selected.selectedCollateralCurrency),
                )
            }

            is Intent.SelectCollateralCurrency -> {
                // If the requested collateral is not offered for the current loan currency, select
                // falls back to that loan's first collateral.
                val selected = state.select(state.selectedLoanCurrency, intent.currency)
                Update(
                    state = selected.copy(isCollateralBalanceLoading = true),
                    cmd = Cmd.LoadBalance(selected.selectedCollateralCurrency),
                )
            }

            is Intent.SelectLoanPeriod -> {
                // Null periods or an out-of-range position keep the current period, and the
                // recalculation still runs.
                state.copy(selectedPeriod = state.periods?.getOrNull(intent.position) ?: state.selectedPeriod)
                    .calculate(state.amount, null)
            }

            is Intent.SelectLtv -> {
                // The position indexes the LTV map's values in its iteration order, matching the
                // tab order; an out-of-range position keeps the current LTV.
                state.copy(currentLtv = state.rateLtvList.values.toList().getOrNull(intent.position) ?: state.currentLtv)
                    .calculate(state.amount, null)
            }

            Intent.CreateLoan -> {
                val amount = state.amount
                // Nothing is sent while there is no amount or while a creation is in flight, so a
                // double tap sends only one request.
                if (amount == null || state.isCreationLoading) Update()
                else Update(
                    state = state.copy(isCreationLoading = true),
                    cmd = Cmd.Create(
                        state.selectedLoanCurrency,
                        amount,
                        state.selectedCollateralCurrency,
                        state.selectedPeriod?.toIntOrNull() ?: 0,
                        state.selectedLtvPercent() ?: 0,
                    ),
                )
            }

            // Both outcomes only end the loading state; the success News and the error message
            // come from the actor.
            Intent.Created -> Update(state = state.copy(isCreationLoading = false))

            Intent.CreationError -> Update(state = state.copy(isCreationLoading = false))

            // The feature has no story source among its dependencies; the tap changes nothing.
            Intent.OpenStory -> Update()
        }
    },
    actor = { cmd: Cmd ->
        when (cmd) {
            // A texts failure becomes null through the inner runCatching, so only a settings
            // failure leads to LimitsError and a Failure carrying the error handler's message.
            Cmd.LoadSettings -> runCatching {
                loanApi.getLoanSettings() to runCatching { loanTextsService.getLoanTexts() }.getOrNull()
            }.fold(
                onSuccess = { (settings, texts) -> SideEffect(msg = Intent.SetSettings(settings, texts)) },
                onFailure = { SideEffect(msg = Intent.LimitsError, news = News.Failure(errorHandler.handleError(it))) },
            )

            is Cmd.LoadBalance -> {
                // A failing account list, or no account in that currency, gives a null balance.
                // SetAccountBalance is still sent, so the balance loading ends and the calculation
                // proceeds.
                val balance = runCatching {
                    accountService.getAccountList().firstOrNull { it.currency == cmd.currency }?.balance
                }.getOrNull()
                SideEffect(msg = Intent.SetAccountBalance(balance))
            }

            // The validation jobs read the limits and balance from this feature and send their
            // verdict back to it; the actor runs with the feature as its receiver.
            is Cmd.ValidateAmount -> SideEffect.complete { ValidateAmountJob(this as CreateLoanFeature, cmd.amount).run() }

            is Cmd.ValidateCollateralAmount -> SideEffect.complete {
                ValidateCollateralAmountJob(this as CreateLoanFeature, cmd.amount).run()
            }

            is Cmd.Calculate -> runCatching {
                // Period and LTV arrive already defaulted to 0 by calculate when they could not be
                // read from the selection.
                loanApi.calculateLoanOffer(cmd.loanCurrency, cmd.amount, cmd.collateralCurrency, cmd.collateralAmount, cmd.period, cmd.ltv)
            }.fold(
                onSuccess = { SideEffect(msg = Intent.SetCalculation(it)) },
                onFailure = { SideEffect(msg = Intent.CalculationError, news = News.Failure(errorHandler.handleError(it))) },
            )

            is Cmd.Create -> runCatching {
                // Success emits Created to end the loading state and SuccessCreation for the
                // screen.
                loanApi.createLoan(cmd.loanCurrency, cmd.amount, cmd.collateralCurrency, cmd.period, cmd.ltv)
            }.fold(
                onSuccess = { SideEffect(msg = Intent.Created, news = News.SuccessCreation) },
                onFailure = { SideEffect(msg = Intent.CreationError, news = News.Failure(errorHandler.handleError(it))) },
            )
        }
    },
) {

    // Intents come both from the screen (selections, amounts, CreateLoan) and back from the actor
    // (SetSettings, SetAccountBalance, SetCalculation and the error and creation results).
    sealed class Intent {
        object LoadLimits : Intent()
        object LoadCalculation : Intent()
        object CreateLoan : Intent()
        object OpenStory : Intent()
        data class ValidateAmount(val amount: String) : Intent()
        data class SetCollateralAmount(val amount: String) : Intent()
        data class SelectLoanCurrency(val currency: String) : Intent()
        data class SelectCollateralCurrency(val currency: String) : Intent()
        data class SelectLoanPeriod(val position: Int) : Intent()
        data class SelectLtv(val position: Int) : Intent()
        data class CalculateLoan(val amount: Double? = null, val collateralAmount: Double? = null) : Intent()
        object MinAmountError : Intent()
        object MaxAmountError : Intent()
        object ShowCollateralError : Intent()
        data class SetSettings(val settings: LoanSettings, val texts: LoanTextsPresentation?) : Intent()
        object LimitsError : Intent()
        data class SetAccountBalance(val balance: Double?) : Intent()
        data class SetCalculation(val calculation: LoanCalculationDataPresentation) : Intent()
        object CalculationError : Intent()
        object Created : Intent()
        object CreationError : Intent()
    }

    // Each Cmd is handled by exactly one branch of the actor, which turns it into one SideEffect.
    sealed class Cmd {
        object LoadSettings : Cmd()
        data class LoadBalance(val currency: String) : Cmd()
        data class ValidateAmount(val amount: Double) : Cmd()
        data class ValidateCollateralAmount(val amount: Double) : Cmd()
        /**
         * calculate never builds this with both amounts null; a loan-amount calculation sends a
         * null collateral amount.
         */
        data class Calculate(
            val loanCurrency: String,
            val amount: Double?,
            val collateralCurrency: String,
            val collateralAmount: Double?,
            val period: Int,
            val ltv: Int,
        ) : Cmd()
        /**
         * The amount is non-null here because CreateLoan sends nothing while the state's amount is
         * null.
         */
        data class Create(
            val loanCurrency: String,
            val amount: Double,
            val collateralCurrency: String,
            val period: Int,
            val ltv: Int,
        ) : Cmd()
    }

    // One-off events for the screen, unlike State, which is redrawn as a whole.
    sealed class News {
        object SuccessCreation : News()
        data class Failure(val message: String) : News()
    }

    /**
     * rateLtvList maps each LTV percent (the tab tag) to its amount text; currentLtv is the
     * selected amount text.
     */
    data class State(
        val lang: String = "",
        val settings: LoanSettings? = null,
        val texts: LoanTextsPresentation? = null,
        val selectedLoanCurrency: String = "",
        val selectedCollateralCurrency: String = "",
        val periods: List<String>? = null,
        val selectedPeriod: String? = null,
        val rateLtvList: Map<String, String> = emptyMap(),
        val currentLtv: String? = null,
        val currentLimits: MaxMinString? = null,
        val amount: Double? = null,
        val accountBalance: Double? = null,
        val loanCalculation: LoanCalculationDataPresentation? = null,
        val isLimitsLoading: Boolean = false,
        val isLimitsError: Boolean = false,
        val isCollateralBalanceLoading: Boolean = false,
        val isCollateralBalanceNotEnough: Boolean = false,
        val isMinAmountError: Boolean = false,
        val isMaxAmountError: Boolean = false,
        val isCalculationLoading: Boolean = false,
        val isCalculationError: Boolean = false,
        val isCreationLoading: Boolean = false,
        val isByCollateral: Boolean = false,
    ) {

        /**
         * Selects the loan currency and a collateral usable for it (the given one if it is), with
         * that pair's periods, LTV steps and limits; a selection still on offer is kept.
         */
        fun select(loanCurrency: String, collateralCurrency: String): State {
            // With no settings or an unoffered loan currency, loan is null; then periods become
            // null, the LTV map empties, limits become null and the given collateral currency is
            // kept as is.
            val loan = settings?.loan?.firstOrNull { it.currency == loanCurrency }
            val collateral = loan?.collateral?.firstOrNull { it.currency == collateralCurrency }
                ?: loan?.collateral?.firstOrNull()
            val periods = loan?.periods
            val rateLtv = collateral?.rate_ltv.orEmpty()
            // Example: periods ["30", "60"] with "90" selected resets the period to "30". An LTV
            // amount text is kept only if it is among the new map's values.
            return copy(
                selectedLoanCurrency = loanCurrency,
                selectedCollateralCurrency = collateral?.currency ?: collateralCurrency,
                periods = periods,
                selectedPeriod = selectedPeriod?.takeIf { periods?.contains(it) == true } ?: periods?.firstOrNull(),
                rateLtvList = rateLtv,
                currentLtv = currentLtv?.takeIf { rateLtv.containsValue(it) } ?: rateLtv.values.firstOrNull(),
                currentLimits = collateral?.maxMin,
            )
        }

        /**
         * Finds the percent by reverse lookup on the amount text. For {"50": "1000", "70": "1400"}
         * with currentLtv "1400" the result is 70; if two percents share one text, the first in
         * map order wins.
         */
        fun selectedLtvPercent(): Int? =
            rateLtvList.entries.firstOrNull { it.value == currentLtv }?.key?.let { CommonUtils.parseNumber(it).toInt() }

        /**
         * Asks for the calculation of the current selection by loan amount or by collateral
         * amount; nothing while there is nothing to calculate from.
         */
        fun calculate(amount: Double?, collateralAmount: Double?): Update<State, Cmd> =
            if (amount == null && collateralAmount == null) Update(state = this)
            else Update(
                state = copy(isCalculationLoading = true, isCalculationError = false),
                cmd = Cmd.Calculate(
                    selectedLoanCurrency,
                    amount,
                    selectedCollateralCurrency,
                    collateralAmount,
                    selectedPeriod?.toIntOrNull() ?: 0,
                    selectedLtvPercent() ?: 0,
                ),
            )
    }
}
