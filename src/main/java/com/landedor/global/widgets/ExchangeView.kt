/*
 * Presents an amount entry form tied to an account, with a skeleton shown while loading. The form
 * holds an amount field with currency, the available balance, the balance with overdraft, the
 * overdraft debt, and blocked or unavailable notices. The constructor inflates and checks the
 * layout, builds the skeleton loader over its placeholder frame, and installs touch and focus
 * listeners. Setters change single pieces, while applyState redraws the whole form and reuses the
 * stored amountError and editable flags, overriding the enabled state that setEditable set. Amount
 * change callbacks run on the main thread through the view's own coroutine scope.
 */
package com.landedor.global.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ExchangeForm
import app.ui.input.FocusDispatcher
import skeleton.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.listeners.FocusTouchListener
import landedor.com.R.styleable as ViewerStyleables
import app.ui.CommonUtils
import app.ui.toggleState
import landedor.com.R
import androidx.viewbinding.ViewBindings as ViewLookup
import kotlin.coroutines.CoroutineContext

/**
 * Suppresses the accessibility lint check raised by setting a touch listener in init.
 */
@SuppressLint("ClickableViewAccessibility")
class ExchangeView(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr), CoroutineScope {

    private val binding: ExchangeForm
    /**
     * Parent of every coroutine launched from this view; as a SupervisorJob, it is not cancelled
     * when one child fails.
     */
    private var job: Job = SupervisorJob()
    private val skeletonLoader: LoadState
    /**
     * Holds the last value given to setCurrency; it updates at once, even though the views showing
     * it change only after the posted block runs.
     */
    private var currency = ""
    private var availableBalance = ""
    /**
     * Stored so applyState can show the error text again after a loading pass hid it.
     */
    private var amountError = false
    /**
     * Combined with availability in applyState, so a non-editable form stays disabled whatever
     * state is applied.
     */
    private var editable = true

    /**
     * Launches run on the main thread under job, so actions may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_exchange_view, this, false)
        addView(view)

        // Fails on the first required view the inflated layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val etAmount = ViewLookup.findChildViewById(view, R.id.et_amount) as AccountEditText?
            ?: missingView(R.id.et_amount)
        val flSkeletonLoading = ViewLookup.findChildViewById(view, R.id.fl_skeleton_loading) as FrameLayout?
            ?: missingView(R.id.fl_skeleton_loading)
        val flowAvailable = ViewLookup.findChildViewById(view, R.id.flow_available) as Flow?
            ?: missingView(R.id.flow_available)
        val flowAvailableWithOverdraft =
            ViewLookup.findChildViewById(view, R.id.flow_available_with_overdraft) as Flow?
                ?: missingView(R.id.flow_available_with_overdraft)
        val flowOverdraftDebt = ViewLookup.findChildViewById(view, R.id.flow_overdraft_debt) as Flow?
            ?: missingView(R.id.flow_overdraft_debt)
        ViewLookup.findChildViewById(view, R.id.ll_available) as LinearLayout?
            ?: missingView(R.id.ll_available)
        ViewLookup.findChildViewById(view, R.id.ll_available_with_overdraft) as LinearLayout?
            ?: missingView(R.id.ll_available_with_overdraft)
        ViewLookup.findChildViewById(view, R.id.ll_overdraft_debt) as LinearLayout?
            ?: missingView(R.id.ll_overdraft_debt)
        val tvAmountError = ViewLookup.findChildViewById(view, R.id.tv_amount_error) as TextView?
            ?: missingView(R.id.tv_amount_error)
        val tvAvailableCount = ViewLookup.findChildViewById(view, R.id.tv_available_count) as TextView?
            ?: missingView(R.id.tv_available_count)
        val tvAvailableCurrency = ViewLookup.findChildViewById(view, R.id.tv_available_currency) as TextView?
            ?: missingView(R.id.tv_available_currency)
        ViewLookup.findChildViewById(view, R.id.tv_available_title) as TextView?
            ?: missingView(R.id.tv_available_title)
        val tvAvailableWithOverdraftCount =
            ViewLookup.findChildViewById(view, R.id.tv_available_with_overdraft_count) as TextView?
                ?: missingView(R.id.tv_available_with_overdraft_count)
        val tvAvailableWithOverdraftCurrency =
            ViewLookup.findChildViewById(view, R.id.tv_available_with_overdraft_currency) as TextView?
                ?: missingView(R.id.tv_available_with_overdraft_currency)
        ViewLookup.findChildViewById(view, R.id.tv_available_with_overdraft_title) as TextView?
            ?: missingView(R.id.tv_available_with_overdraft_title)
        val tvBlocked = ViewLookup.findChildViewById(view, R.id.tv_blocked) as TextView?
            ?: missingView(R.id.tv_blocked)
        val tvOverdraftDebtCount = ViewLookup.findChildViewById(view, R.id.tv_overdraft_debt_count) as TextView?
            ?: missingView(R.id.tv_overdraft_debt_count)
        val tvOverdraftDebtCurrency =
            ViewLookup.findChildViewById(view, R.id.tv_overdraft_debt_currency) as TextView?
                ?: missingView(R.id.tv_overdraft_debt_currency)
        ViewLookup.findChildViewById(view, R.id.tv_overdraft_debt_title) as TextView?
            ?: missingView(R.id.tv_overdraft_debt_title)
        val tvUnavailable = ViewLookup.findChildViewById(view, R.id.tv_unavailable) as TextView?
            ?: missingView(R.id.tv_unavailable)

        binding = ExchangeForm(
            view as ConstraintLayout,
            etAmount,
            flSkeletonLoading,
            flowAvailable,
            flowAvailableWithOverdraft,
            flowOverdraftDebt,
            tvAmountError,
            tvAvailableCount,
            tvAvailableCurrency,
            tvAvailableWithOverdraftCount,
            tvAvailableWithOverdraftCurrency,
            tvBlocked,
            tvOverdraftDebtCount,
            tvOverdraftDebtCurrency,
            tvUnavailable
        )
        // The loader is set up with a color and a skeleton layout and tied to flSkeletonLoading;
        // applyState shows or hides it through toggleState.
        val skeletonBuilder = LoadState.Builder(binding.flSkeletonLoading)
        skeletonBuilder.color(R.color.colorPrimary8)
        skeletonBuilder.layout = R.layout.layout_exchange_view_skeleton
        skeletonLoader = skeletonBuilder.build()

        setOnTouchListener(FocusTouchListener(binding, this, 0))

        binding.etAmount.setOnFocusChangeListener(FocusDispatcher(binding, 3))
                context.obtainStyledAttributes(attr, ViewerStyleables.exchangeView).run {
            // Editing is enabled unless the XML turns it off.
            setEditable(getBoolean(0, true))
            recycle()
        }
    }

    fun clearAmount() {
        binding.etAmount.amount = null
    }

    fun getAmount() = binding.etAmount.amount

    fun setAmount(value: String?) {
        binding.etAmount.amount = value
    }


    fun setAmountError(value: Boolean) {
        amountError = value
        binding.tvAmountError.visibility = if (value) VISIBLE else GONE
    }

    fun getAvailableBalance(): String = availableBalance

    /**
     * Only the available amount text changes; the currency label is set separately by setCurrency.
     */
    fun setAvailableBalance(value: String) {
        binding.tvAvailableCount.text = value

        availableBalance = value
    }

    fun getCurrency(): String = currency

    fun setCurrency(value: String) {
        // The view writes are posted to run later on the UI thread, while the field changes at
        // once, so getCurrency returns the new value before the labels show it.
        binding.root.post {
            binding.etAmount.currency = value
            binding.tvAvailableCurrency.text = value
            binding.tvAvailableWithOverdraftCurrency.text = value
            binding.tvOverdraftDebtCurrency.text = value
        }
        currency = value
    }

    fun setEditable(value: Boolean) {
        binding.etAmount.isEnabled = value
        editable = value
    }

    fun setOnAmountChangedListener(action: (String) -> Unit) {
        binding.etAmount.postEditableAction {
            // Cancels any queued action that has not yet been dispatched, so when several edits
            // arrive before the main thread runs them, only the latest text reaches action.
            job.cancelChildren()
            launch {
                action(it.toString())
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks are routed to the amount field rather than to this layout.
        binding.etAmount.setOnClickListener(listener)
    }

    fun applyState(
        loading: Boolean, availableBalanceWithOverdraft: Double? = null,
        overdraftDebt: Double? = null, amountValue: String = "", isAvailable: Boolean = true, isOverdraft: Boolean = false
    ) {
        // Taps on the form are disabled while loading.
        isClickable = loading.not()
        skeletonLoader.toggleState(loading)
        binding.apply {
            // Loading hides every content view, including the amount field, while toggleState
            // receives true.
            if (loading) {
                tvUnavailable.visibility = GONE
                flowAvailable.visibility = GONE
                tvAmountError.visibility = GONE
                etAmount.visibility = GONE
                flowAvailableWithOverdraft.visibility = GONE
                tvBlocked.visibility = GONE
                flowOverdraftDebt.visibility = GONE
            } else {
                 // Example: isAvailable true and isOverdraft false show the available row;
                 // isOverdraft true hides it and, below, disables the field and shows tvBlocked
                 // even when isAvailable is false.
                 flowAvailable.visibility = if (isAvailable && isOverdraft.not()) VISIBLE else GONE

                // Overrides what setEditable set: the field is enabled only when the account is
                // available, not in overdraft, and the stored editable flag is true.
                etAmount.isEnabled = isAvailable && isOverdraft.not() && editable

                etAmount.visibility = VISIBLE

                tvAmountError.visibility = if (amountError) VISIBLE else GONE

                 // Example: availableBalanceWithOverdraft 250.0 in an available, non-overdraft
                 // state shows this row with 250.0; null hides it and clears its text.
                 flowAvailableWithOverdraft.visibility =
                    if (availableBalanceWithOverdraft != null && isAvailable && isOverdraft.not()) VISIBLE else GONE
                // The figure is printed in plain form, 1500.0 for 1500 and 10000000 for ten
                // million, never in exponent form.
                tvAvailableWithOverdraftCount.text = availableBalanceWithOverdraft?.toBigDecimal()?.toPlainString() ?: ""


                 flowOverdraftDebt.visibility =
                    if (overdraftDebt != null && isAvailable && isOverdraft.not()) VISIBLE else GONE
                tvOverdraftDebtCount.text = overdraftDebt?.toBigDecimal()?.toPlainString() ?: ""


                // The field is overwritten only when CommonUtils does not report amountValue as
                // zero and it differs from the current text. So a zero amountValue leaves the
                // user's input in place, and an identical value causes no rewrite.
                if (CommonUtils.isZero(CommonUtils.parseNumber(amountValue)).not() && amountValue != etAmount.amount?.toString()) {
                    etAmount.amount = amountValue
                }

                // isOverdraft is checked first, so blocked wins over unavailable when both hold.
                if (isOverdraft)  {
                    tvBlocked.visibility = VISIBLE
                    tvUnavailable.visibility = GONE
                } else if (isAvailable.not()) {
                    tvBlocked.visibility = GONE
                    tvUnavailable.visibility = VISIBLE
                } else {
                    tvBlocked.visibility = GONE
                    tvUnavailable.visibility = GONE
                }
            }
        }
    }
}
