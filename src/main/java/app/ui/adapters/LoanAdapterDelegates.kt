/*
 * Assembles list delegates for loan payments and schedule rows from separately defined inflaters,
 * comparators and bind actions, and binds a loan detail card. onLoanBind chooses between an active
 * and an archived look from the loan's state. Active loans show the next payment and the LTV card,
 * filled by bindActiveState, while archived ones show only a coloured status text.
 */
package app.ui.adapters

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.LoanDetailBinding
import app.databinding.LoanPaymentBinding
import app.databinding.LoanScheduleBinding
import app.svg.loadCurrencyIcon
import com.landedor.entity.services.loans.LoanPaymentPresentation
import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatePresentation
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import ui.binding.BindingDelegate

/**
 * Both item identity and content are decided by plain ==, and the change payload is always an
 * empty list.
 */
fun loanPaymentDelegate(): BindingDelegate<LoanPaymentPresentation, LoanPaymentBinding> = BindingDelegate(
    inflate = LoanPaymentBindingInflater,
    isForType = { it is LoanPaymentPresentation },
    areItemsSame = LoanPaymentContentEquals,
    areContentsSame = LoanPaymentPayloadDiff,
    getChangePayload = LoanPaymentNoPayload,
    bind = LoanPaymentBindAction,
    createInflaterProvider = LoanPaymentInflaterFactory
)

/**
 * Every schedule row is bound by LoanSchedulePaymentBinder with the currency given here; its pay
 * button reports the row's id.
 */
fun loanScheduleDelegate(
    currency: String,
    onPayClick: (String) -> Unit
): BindingDelegate<LoanSchedulePaymentPresentation, LoanScheduleBinding> = BindingDelegate(
    inflate = LoanScheduleBindingInflater,
    areItemsSame = LoanScheduleSameIdComparator,
    areContentsSame = LoanScheduleContentEquals,
    getChangePayload = LoanScheduleNoPayload,
    bind = { helper, item ->
        helper.onBind = LoanSchedulePaymentBinder(helper, item, currency, onPayClick)
    },
    isForType = { it is LoanSchedulePaymentPresentation },
    createInflaterProvider = LoanScheduleInflaterFactory
)

fun onLoanBind(
    binding: LoanDetailBinding,
    item: LoanPresentation,
    onClick: (loanId: Int) -> Unit
) {
    binding.loanCurrencyIcon.loadCurrencyIcon(item.loanCurrency)
    binding.collateralIcon.loadCurrencyIcon(item.collateralCurrency)

    binding.intText.text = item.actualRepaymentAmountInt
    binding.decimalText.text = item.actualRepaymentAmountDecimalCurrency

    // This one flag drives both the visibility switches below and, through the when, which views
    // get filled.
    val isActiveLoan = item.state is LoanStatePresentation.Active

    binding.nextPaymentText.isVisible = isActiveLoan
    // Set even for archived loans, where the view is hidden.
    binding.nextPaymentText.text = item.nextPayment

    binding.cardView.isVisible = isActiveLoan
    binding.statusText.isVisible = isActiveLoan.not()

    // On an active row statusText is hidden above, so an old status left by a recycled archived
    // row does not show.
    when (val stateContainer = item.state) {
        is LoanStatePresentation.Active -> {
            bindActiveState(binding, stateContainer)
        }

        is LoanStatePresentation.Archive -> {
            with(binding.statusText) {
                text = stateContainer.stateName
                setTextColor(ContextCompat.getColor(binding.root.context, stateContainer.colorRes))
            }
        }
    }

    // Replaced on each bind, so a recycled row reports the current loan's id.
    binding.root.setOnClickListener {
        onClick(item.id)
    }
}

fun bindActiveState(
    binding: LoanDetailBinding,
    stateContainer: LoanStatePresentation.Active
) {
    binding.ltvText.text = stateContainer.prettyActualLtv
    binding.progressIndicator.progress = stateContainer.progress
    // The colour resource is resolved through the root's context, so it follows that context's
    // theme and configuration.
    binding.progressIndicator.setIndicatorColor(
        ContextCompat.getColor(binding.root.context, stateContainer.ltvColorRes)
    )
}
