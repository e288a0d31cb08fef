/*
 * Turns each LoanCalculatorView callback into a navigation step. AccountPresenter builds the
 * screen or request, and DelegatingRequester opens it, dispatches it, returns a result or exits.
 * The class holds no state beyond its three dependencies. CREATION_ACTION_KEY links the
 * confirmation screen opened by showCalculation with the listener that showSchedule registers.
 */
package app.di.screen

import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import com.github.terrakok.cicerone.ResultListener as SubmitHandler
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import com.landedor.entity.account.Currency
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import feature.model.HelpModels
import loan.calculator.LoanCalculatorView
import landedor.com.R

/**
 * Both showCalculation and showSchedule read this constant, so the confirmation screen and the
 * result listener always use the same key.
 */
private const val CREATION_ACTION_KEY = "creation_confirmed"

class LoanNavigatorImpl(
    private val navigator: DelegatingRequester,
    private val loanCalculator: AccountPresenter,
    private val resourceProvider: ResourceProvider,
) : LoanCalculatorView {

    /**
     * Dispatches the loan help article request rather than pushing it with navigateTo.
     */
    override fun showEmptyState() {
        navigator.dispatchRequest(
            loanCalculator.loadHistoryFor(HelpModels.Article(HelpModels.ArticleTheme.LOAN)),
        )
    }

    override fun showPaymentSchedule(data: List<LoanSchedulePaymentPresentation>, currency: String) {
        navigator.navigateTo(loanCalculator.loadLoanSchedule(data, currency))
    }

    /**
     * The subtitle is always the localized "more about loans" string, whatever title and text are
     * passed.
     */
    override fun showDialog(title: String, text: String, listener: (() -> Unit)?) {
        navigator.navigateTo(
            loanCalculator.createMessage(
                pTitle = title,
                pMessage = text,
                subtitle = resourceProvider.getString(R.string.more_about_loans),
                pIcon = listener,
            ),
        )
    }

    override fun showAmount(result: String?) {
        // A null result skips only the send; the screen exits in both cases. For a non-null
        // result, the string is the first argument and a fresh Any() is the second.
        if (result != null) {
            navigator.sendResult(result, Any())
        }
        navigator.exit()
    }

    override fun showCalculation(
        amount: String,
        term: LoanCalculationDataPresentation,
    ) {
        navigator.navigateTo(loanCalculator.loadLoanConfirmation(amount, term, CREATION_ACTION_KEY))
    }

    /**
     * Does exactly what showLoading does: it only exits.
     */
    override fun hideLoading() {
        navigator.exit()
    }

    /**
     * The loan screens' back: steps back in the loans flow.
     */
    override fun showLoading() {
        navigator.exit()
    }

    override fun showTitle(title: Int) {
        navigator.dispatchRequest(loanCalculator.loadPage(title))
    }

    override fun showCurrencyPicker(
        fragmentManager: b0_2,
        currencies: List<Currency>,
        listener: (String) -> Unit,
    ) {
        // Skips the navigator and hands the caller's FragmentManager straight to pickCurrency.
        loanCalculator.pickCurrency(fragmentManager, currencies, listener)
    }

    override fun showTermError(error: Int) {
        navigator.dispatchRequest(loanCalculator.loadItemAt(error))
    }

    override fun showSchedule(completionHandler: SubmitHandler) {
        // Only registers the handler and opens nothing; it must be set under the confirmation key
        // before that screen delivers its result.
        navigator.setResultListener(CREATION_ACTION_KEY, completionHandler)
    }

    override fun showContent() {
        navigator.navigateTo(loanCalculator.loadTaxes())
    }
}
