/*
 * Renders one loan's details from an injected feature store and sends user actions to a presenter
 * or back to the store. Dependencies are resolved once in injectDependencies, and viewModel and
 * presenter must be set before renderState or any click handler runs. Each state update sets the
 * loading and error views, and only changes to loanDetail rebuild the detail blocks through
 * setDetail. Click handlers read the store's current loanDetail when tapped, so they do nothing
 * until a detail has loaded.
 */
package app.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.landedor.entity.dto.RepayLoanDTO
import com.landedor.entity.services.loans.LoanDetailPresentation
import com.landedor.entity.services.loans.LoanStatus
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loan_detail.databinding.FragmentDetailLoanBinding
import app.presentation.EventAwareComponent as DetailLoanComponent
import app.presentation.ScreenConfig as DetailLoanDependencies
import app.presentation.FeatureComponentImpl
import app.base.ElmFragment
import app.ui.highlightSpans
import app.ui.CommonUtils.parseNumber as parseAmount
import app.svg.loadCurrencyIcon
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import loan.detail.view.LoanDetailView
import landedor.com.R
import javax.inject.Inject

internal class LoanDetailFragment: ElmFragment<DetailLoanFeature.State, DetailLoanFeature.Event, String>(R.layout.fragment_detail_loan) {

    /**
     * Both lateinit fields are read by store and the click handlers, so using either before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: DetailLoanFeature

    @Inject
    lateinit var presenter: LoanDetailView

    override val store: DetailLoanFeature
        get() = viewModel

    val viewBinding by FragmentViewBindingDelegate(this, FragmentDetailLoanBinding::bind)

    /**
     * Only the first ancestor fragment that is a ServiceProvider is checked; if it has no
     * DetailLoanDependencies, the search goes straight to the activity and skips any fragments
     * further up.
     */
    override fun injectDependencies() {

        // Dependencies come from the nearest parent fragment, then the activity, then the application.
        scopeFactory = {
            val dependencies =
                generateSequence(parentFragment) { it.parentFragment }
                    .mapNotNull { it as? ServiceProvider }
                    .firstOrNull()
                    ?.services?.getOrNull<DetailLoanDependencies>()
                    ?: (activity as? ServiceProvider)?.services?.getOrNull<DetailLoanDependencies>()
                    ?: (activity?.application as? ServiceProvider)?.services?.getOrNull<DetailLoanDependencies>()
                    ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")

            FeatureComponentImpl(dependencies)
        }

        // The registry scope is cast to DetailLoanComponent, so a scope of any other type stored
        // under scopeName fails here with ClassCastException.
        val scope = ServiceRegistry.getOrCreate(scopeName, scopeFactory)

        (scope as DetailLoanComponent).handleEvent(this)
    }

    /**
     * The feature's news is the error text.
     */
    override fun handleNews(news: String) = showToast(news)

    /**
     * Loading and error visibility are set on every render, while the detail views change only
     * when loanDetail changes.
     */
    override fun renderState(state: DetailLoanFeature.State) {
        viewBinding.loadingLtv.isVisible = state.isLoading
        viewBinding.loadingAmounts.isVisible = state.isLoading
        viewBinding.stateError.isVisible = state.isError

        updateState(state) { watchField(DetailLoanFeature.State::loanDetail) { setDetail(it) } }
    }

    /**
     * A null detail leaves every detail view as it was.
     */
    private fun setDetail(detail: LoanDetailPresentation?) = detail?.let { loanDetail ->
        val isRepay = loanDetail.status == LoanStatus.SUCCESS_REPAID
        val isLiquidated = loanDetail.status == LoanStatus.LIQUIDATED

        with(viewBinding) {
            btnRepaymentHistory.isVisible = isRepay
            toolbar.title = loanDetail.prettyLoanNumber
            // Repaid hides both the LTV and collateral cards, liquidated hides only collateral,
            // and any other status shows both.
            cvLtvBlock.isGone = isRepay
            cvCollateralBlock.isGone = isRepay || isLiquidated
            cvRepaid.isVisible = isRepay

            if (isRepay.not()) {
                ltvIndicator.setLtvGroup(loanDetail.ltvGroup)
                // With actual 80 and marginThreshold 75 the warning shows, unless the loan is
                // liquidated; at exactly 75 it also shows, because the comparison is >=.
                val showWarning = !isLiquidated && loanDetail.ltvGroup.actual >= loanDetail.ltvGroup.marginThreshold
                messageWarning.isVisible = showWarning
                messageLiquidated.isVisible = isLiquidated

                if (isLiquidated) {
                    messageLiquidated.setMessage(getString(R.string.loan_liquidated_description, loanDetail.liquidationPercent))
                }

                // The title is set even when the warning is hidden, so it is ready if a later
                // detail crosses the threshold.
                messageWarning.setTitle(getString(R.string.ltv_warning_message, loanDetail.ltvGroup.marginThreshold.toString()))

                loanDetail.actualCollateralAmount.let { info ->
                    collateralAccount.apply {
                        currencyIcon.loadCurrencyIcon(info.currency)
                        // Each amount is shown as separate integer and decimal texts, and the
                        // currency follows the decimal part.
                        countText.text = getString(R.string.value_dot, info.integer)
                        currencyDecimalText.text = getString(R.string.space_values_not_translatable, info.decimal, info.currency)
                        nameText.text = loanDetail.collateralName
                    }
                }

                loanDetail.actualRepaymentAmount.let { rep ->
                    repaymentLeftAccount.apply {
                        currencyIcon.loadCurrencyIcon(rep.currency)
                        countText.text = getString(R.string.value_dot, rep.integer)
                        currencyDecimalText.text = getString(R.string.space_values_not_translatable, rep.decimal, rep.currency)
                        nameText.text = loanDetail.loanName
                    }
                }

                // The listener is replaced on every render, so it uses the ltvGroup and currency
                // of the latest detail.
                btnAddCollateralAmount.setOnClickListener {
                    presenter.showLtvGroup(loanDetail.actualCollateralAmount.currency, loanDetail.ltvGroup)
                }

                val fullText = getString(
                    R.string.next_payment_amount_before,
                    loanDetail.prettyNextPayment,
                    loanDetail.prettyNextPaymentDate,
                )

                // Both substrings are inserted into fullText and then highlighted in black, so
                // their text has to match what getString produced.
                tvNextPayment.text = highlightSpans(
                    ContextCompat.getColor(requireContext(), R.color.black),
                    fullText,
                    loanDetail.prettyNextPayment,
                    loanDetail.prettyNextPaymentDate
                )

            } else {
                btnRepaymentHistory.setOnClickListener {
                    presenter.hideLoading()
                }
            }
        }
    }

    /**
     * With a null amount the detail's nextPayment is used. If no detail is loaded yet, nothing
     * happens.
     */
    fun submitRepayment(amount: String?) {
        val detail = store.getState().loanDetail ?: return
        presenter.showRepayment(
            RepayLoanDTO(
                amount = amount?.let { parseAmount(it) } ?: detail.nextPayment,
                nextPayment = detail.prettyNextPayment,
                nextPaymentDate = detail.prettyNextPaymentDate,
                actualRepaymentAmount = detail.actualRepaymentAmount,
                repaymentName = detail.loanName,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            toolbar.setNavigationOnClickListener {
                presenter.showLoading()
            }

            stateError.setOnRefreshListener { store.accept(DetailLoanFeature.Event.Load) }
            // Pay opens the repayment of the next payment (it used to only re-register the
            // reload listener).
            btnPay.setOnClickListener { submitRepayment(null) }
            // The payment schedule and more-info buttons read loanDetail when tapped, so taps
            // before the first load are ignored.
            btnPaymentSchedule.setOnClickListener {
                store.getState().loanDetail?.let { presenter.showMessage(it.loanCurrency) }
            }
            btnMoreAboutLoan.setOnClickListener {
                store.getState().loanDetail?.let { presenter.showLoanDetail(it) }
            }
            btnHelp.setOnClickListener { presenter.showEmptyState() }
        }

        // "0" arrives when a repayment or collateral dialog closes (reload); "2" carries an amount
        // picked in the payment schedule (repay it).
        loadLoanDetail()
        // The "2" callback is registered after loadLoanDetail registers the "0" callback.
        presenter.showLtvHistory("2", SearchResultCallback(this))
    }

    override fun hideKeyboard() = presenter.showLoading()

    fun loadLoanDetail() {
        presenter.showLtvHistory("0", OwnerResultCallback(this))
    }
}
