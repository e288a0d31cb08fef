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
import com.landedor.loan_detail.detail.di.DetailLoanComponent
import com.landedor.loan_detail.detail.di.DetailLoanDependencies
import app.presentation.FeatureComponentImpl
import app.base.ElmFragment
import app.common.utils.highlightSpans
import app.common.utils.parseAmount
import app.image.loadCurrencyIcon
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import loan.detail.view.LoanDetailView
import landedor.com.R
import javax.inject.Inject

internal class LoanDetailFragment: ElmFragment(R.layout.fragment_detail_loan) {

    @Inject
    lateinit var viewModel: DetailLoanFeature

    @Inject
    lateinit var presenter: LoanDetailView

    override val store: DetailLoanFeature
        get() = viewModel

    val viewBinding by FragmentViewBindingDelegate(this, FragmentDetailLoanBinding::bind)

    override fun init() {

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

        // The scope is cached under scopeName, so scopeFactory runs only when no scope is
        // registered yet.
        val scope = ServiceRegistry.getOrCreate(scopeName, scopeFactory)

        (scope as DetailLoanComponent).handleEvent(lifecycleOwner = this)
    }

    /**
     * The message must be a String; other types throw ClassCastException.
     */
    override fun showMessage(message: Any?) = showToast((message as String))

    override fun render(state: Any?) {
        // Any other state type throws ClassCastException.
        state as DetailLoanFeature.State
        viewBinding.loadingLtv.isVisible = state.isLoading
        viewBinding.loadingAmounts.isVisible = state.isLoading
        viewBinding.stateError.isVisible = state.isError

        updateState(
            holder = state,
            watchers = { field(DetailLoanFeature.State::loanDetail) { setDetail(it) } }
        )
    }

    /**
     * A null detail leaves every view as it was.
     */
    private fun setDetail(detail: LoanDetailPresentation?) = detail?.let { loanDetail ->
        val isRepay = loanDetail.status == LoanStatus.SUCCESS_REPAID
        val isLiquidated = loanDetail.status == LoanStatus.LIQUIDATED

        with(viewBinding) {
            btnRepaymentHistory.isVisible = isRepay
            toolbar.title = loanDetail.prettyLoanNumber
            // A repaid loan hides both the LTV and collateral blocks. A liquidated loan keeps the
            // LTV block but hides the collateral.
            cvLtvBlock.isGone = isRepay
            cvCollateralBlock.isGone = isRepay || isLiquidated
            cvRepaid.isVisible = isRepay

            if (isRepay.not()) {
                ltvIndicator.setLtvGroup(loanDetail.ltvGroup)
                // The warning shows at or above the threshold. With actual 80 and marginThreshold
                // 80 it shows. It never shows for a liquidated loan.
                val showWarning = !isLiquidated && loanDetail.ltvGroup.actual >= loanDetail.ltvGroup.marginThreshold
                messageWarning.isVisible = showWarning
                messageLiquidated.isVisible = isLiquidated

                if (isLiquidated) {
                    messageLiquidated.setMessage(getString(R.string.loan_liquidated_description, loanDetail.liquidationPercent))
                }

                // The title is set even while the warning is hidden, so it is already correct when
                // the warning appears.
                messageWarning.setTitle(getString(R.string.ltv_warning_message, loanDetail.ltvGroup.marginThreshold.toString()))

                loanDetail.actualCollateralAmount.let { info ->
                    collateralAccount.apply {
                        currencyIcon.loadCurrencyIcon(info.currency)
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

                // The listener is reassigned on every render so the click uses the latest
                // loanDetail.
                btnAddCollateralAmount.setOnClickListener {
                    presenter.showAddCollateral(loanDetail)
                }

                val fullText = getString(
                    R.string.next_payment_amount_before,
                    loanDetail.prettyNextPayment,
                    loanDetail.prettyNextPaymentDate,
                )

                tvNextPayment.text = highlightSpans(
                    ContextCompat.getColor(requireContext(), R.color.black),
                    fullText,
                    loanDetail.prettyNextPayment,
                    loanDetail.prettyNextPaymentDate
                )

            } else {
                // This listener is set only for repaid loans, the only status where the button is
                // visible.
                btnRepaymentHistory.setOnClickListener {
                    presenter.showRepaymentHistory()
                }
            }
        }
    }

    fun submitRepayment(amount: String?) {
        // If the details have not loaded yet, the repayment request is dropped.
        val detail = store.state.loanDetail ?: return
        presenter.showRepayment(
            RepayLoanDTO(
                amount = amount?.let { parseAmount(it) } ?: detail.nextPayment,
                prettyAmount = detail.prettyNextPayment,
                prettyDate = detail.prettyNextPaymentDate,
                maxAmount = detail.actualRepaymentAmount,
                loanName = detail.loanName,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            toolbar.setNavigationOnClickListener {
                presenter.close()
            }

            stateError.setOnRefreshListener { store.accept(DetailLoanFeature.Event.Load) }
            btnPay.setOnClickListener { loadLoanDetail() }
            btnPaymentSchedule.setOnClickListener { presenter.showRepaymentSchedule() }
            btnMoreAboutLoan.setOnClickListener { presenter.showContract() }
            btnHelp.setOnClickListener { presenter.showHelp() }
        }
    }

    override fun hideKeyboard() = presenter.showLoading()

    fun loadLoanDetail() {
        presenter.showLtvHistory(loanId = "0") { submitRepayment(it) }
    }
}
