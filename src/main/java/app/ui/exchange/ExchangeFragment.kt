package app.ui.exchange

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.FragmentPropertyDelegate
import app.ui.createSkeleton
import app.ui.createSpacingDecoration
import app.ui.isZero
import ui.binding.ListAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.landedor.entity.account.AccountPresentation
import com.landedor.global.tools.KeyboardEventListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import recycler.setLinearLayout
import recycler.setup
import app.history.view.HistoryDetailView
import bindings.FragmentExchangeBinding
import app.di3.ExchangeComponent
import app.di3.ExchangeComponentImpl
import app.di3.ExchangeDependencies
import callbacks.StateCallback
import javax.inject.Inject
import app.base.ElmFragment
import di.ComponentStore
import di.HasComponentDependencies
import di.findComponentDependencies
import app.ui.adapters.percentValueDelegate
import landedor.com.R
import app.callbacks.OpenIntercomListener
import app.callbacks.RefreshListener

/**
 * Exchange screen; render() rebuilds every widget from ExchangeFeature.State, and one-off outcomes
 * arrive through handleResult().
 */
class ExchangeFragment :
    ElmFragment<ExchangeFeature.State, ExchangeFeature.Result>(R.layout.fragment_exchange),
    RefreshListener,
    StateCallback {

    // Looks up the exchange dependencies in the parent fragments, then the activity, then the application.
    private val componentFactory = {
        val fragment: Fragment = this
        var parent = fragment.parentFragment
        while (!(parent == null || parent is HasComponentDependencies)) {
            // Stops at the nearest ancestor fragment implementing HasComponentDependencies, or at
            // null once the root is passed.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? HasComponentDependencies)?.dependencies
            ?.let { findComponentDependencies(it, ExchangeDependencies::class.java) }
            ?: (fragment.activity as? HasComponentDependencies)?.dependencies
                ?.let { findComponentDependencies(it, ExchangeDependencies::class.java) }
            ?: (fragment.activity?.application as? HasComponentDependencies)?.dependencies
                ?.let { findComponentDependencies(it, ExchangeDependencies::class.java) }
            ?: throw IllegalStateException(
                "Can't find suitable ${HasComponentDependencies::class.java.simpleName} for $fragment"
            )
        ExchangeComponentImpl(dependencies as ExchangeDependencies, currency)
    }

    val binding by FragmentViewBindingDelegate(this, FragmentExchangeBinding::bind)

    /**
     * Null when the argument is absent; a non-String value under "arg_currency" throws instead of
     * being coerced.
     */
    private val currency: String? by FragmentPropertyDelegate { fragment ->
        val value = fragment.arguments?.get("arg_currency")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_currency has different class type")
        }
        value as String?
    }

    // Walks up the parent fragments, falling back to the activity.
    private val openIntercomListener: OpenIntercomListener by FragmentPropertyDelegate { fragment ->
        var parent = fragment.parentFragment
        // Climbs at most until the topmost fragment; if none of the checked ones implements the
        // listener, the activity must, otherwise this throws.
        while (parent !is OpenIntercomListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        if (parent is OpenIntercomListener) {
            parent
        } else {
            if (fragment.activity !is OpenIntercomListener) {
                throw IllegalStateException(
                    "Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as OpenIntercomListener
        }
    }

    @Inject
    lateinit var router: HistoryDetailView

    @Inject
    override lateinit var presenter: ExchangeFeature

    /**
     * Skeletons are created on first use and unsynchronised, so they must only be touched from the
     * main thread.
     */
    val exchangeRateSkeleton by lazy(LazyThreadSafetyMode.NONE) {
        createSkeleton(binding.flExchangeRateSkeletonLoading)
    }

    val priceSkeleton by lazy(LazyThreadSafetyMode.NONE) {
        createSkeleton(binding.flPriceLoading)
    }

    val summarySkeleton by lazy(LazyThreadSafetyMode.NONE) {
        createSkeleton(binding.flSummarySkeletonLoading)
    }

    val percentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ListAdapter(percentValueDelegate(PercentValueHandler(this)))
    }

    var loadedOnce = false

    /**
     * Calls requireActivity on first access, which happens in onResume, so the fragment is
     * attached by then.
     */
    private val keyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        KeyboardEventListener(requireActivity()) { visible ->
            // The view may already be destroyed when the callback arrives.
            try {
                binding.rvPercentValues.visibility = if (visible) View.VISIBLE else View.GONE
            } catch (e: Throwable) {
            }
        }
    }

    override fun inject() {
        // The factory runs only when the store cannot supply a component for this key; the result
        // is cast to ExchangeComponent.
        val component = ComponentStore.getOrCreate(componentKey(), componentFactory)
        (component as ExchangeComponent).inject(this)
    }

    override fun render(state: ExchangeFeature.State) {
        with(binding) {
            val editable = state.isEditable
            val toAccountBlocked = state.selectedToAccount?.isBlocked == true
            val fromAccountBlocked = state.selectedFromAccount?.isBlocked == true

            btnExchange.isEnabled = state.buyEnabled

            exchangeViewFrom.isEditable = editable
            exchangeViewFrom.amountError = state.amountError
            percentAdapter.submitValues(state.percentValues)

            // Available balance is shown only when the source account has an overdraft object at
            // all.
            exchangeViewFrom.applyState(
                inputLoading = state.showLoading,
                maxBalance = state.selectedFromAccount?.let { account ->
                    account.prettyAvailableBalance.takeIf { account.overdraft != null }
                },
                overdraft = state.selectedFromAccount?.let { account ->
                    account.used?.takeIf {
                        // The used amount is shown only when both overdraft and used are non-null
                        // and non-zero, e.g. overdraft zero or used zero gives null.
                        account.overdraft.let { overdraft -> overdraft != null && !overdraft.isZero() } &&
                            account.used.let { used -> used != null && !used.isZero() }
                    }
                },
                showState = fromAccountBlocked
            )

            exchangeViewTo.applyState(
                inputLoading = state.isToAccountLoading,
                summaryHint = state.summary,
                bonus = editable,
                showState = toAccountBlocked
            )

            updateLoading(state, LoadingVisibilityAction(this@ExchangeFragment, this))

            errorState.visibility = if (state.showError) View.VISIBLE else View.GONE
            // The overlay also covers the screen while a submitted exchange is processing, not
            // only during loading.
            viewLoading.visibility = if (state.showLoading || state.isProcessing) View.VISIBLE else View.GONE
            srlExchange.isRefreshing = state.isRefreshing
            tvSummary.text = getString(R.string.space_values_not_translatable, state.summary, state.summaryCurrency)
        }
    }

    override fun handleResult(result: ExchangeFeature.Result) {
        when (result) {
            is ExchangeFeature.Result.ConfirmResult -> {
                // Overdraft exchanges need an extra confirmation; the positive button carries the
                // same exchangeInfoDTO onward and cancel does nothing.
                if (result.isExchangeWithOverdraft) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.warning)
                        .setMessage(R.string.exchange_overdraft_warning_message)
                        .setPositiveButton(R.string.continue_verb, DialogButtonListener(this, result.exchangeInfoDTO))
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                } else {
                    router.showExchangeInfo(childFragmentManager, result.exchangeInfoDTO)
                }
            }
            is ExchangeFeature.Result.Success -> {
                // The amount is cleared after a completed exchange so the next one starts empty.
                binding.exchangeViewFrom.clearAmount()
                router.showExchangeSuccess(childFragmentManager, result.exchangeResponse) { router.close() }
                showMessage(R.string.success)
            }
            is ExchangeFeature.Result.Failure -> {
                showError(result.message, null)
            }
        }
    }

    /**
     * Removed before super.onPause and re-added in onResume, so the layout listener is registered
     * at most once.
     */
    override fun onPause() {
        keyboardListener.activity.findViewById<View>(android.R.id.content)
            .viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener.globalLayoutListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        keyboardListener.activity.findViewById<View>(android.R.id.content)
            .viewTreeObserver.addOnGlobalLayoutListener(keyboardListener.globalLayoutListener)
        // Replays the stored amount as a SetAmount event on each resume; a blank amount is not
        // replayed.
        val s = presenter.state.value.currentAmount
        if (s.isNotBlank()) {
            presenter.accept(ExchangeFeature.Event.SetAmount(s))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so any amount change raised during that call
        // already reaches the presenter.
        binding.exchangeViewFrom.onAmountChangedListener = { str ->
            presenter.accept(ExchangeFeature.Event.SetAmount(str))
        }
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { router.close() }
            btnExchange.setOnClickListener { presenter.accept(ExchangeFeature.Event.Submit) }
            cvSwap.setOnClickListener { presenter.accept(ExchangeFeature.Event.Swap) }

            exchangeViewFrom.bindClickAction(OpenFromAccountPicker(this@ExchangeFragment))

            exchangeViewTo.bindClickAction(OpenToAccountPicker(this@ExchangeFragment))

            srlExchange.setOnRefreshListener { presenter.accept(ExchangeFeature.Event.Refresh) }
            errorState.setOnRefreshListener(ExchangeRetryHandler(this@ExchangeFragment))

            tvHelp.bindClickAction {
                openIntercomListener.openIntercom()
            }

            binding.rvPercentValues.setup(percentAdapter) { config ->
                setLinearLayout(config) { layoutManager -> layoutManager.A1(0) }
                // 8 units between percent items and none after the last one.
                config.itemDecorations.add(createSpacingDecoration(requireContext(), 8, endSpacing = 0))
            }
            // The percent list is resubmitted on every render, so item animations are turned off.
            binding.rvPercentValues.itemAnimator = null
        }
    }

    override fun onAccountChanged(account: AccountPresentation, type: Int) {
        // Account picks are ignored while the target account is still loading.
        if (presenter.state.value.isToAccountLoading) return
        when (type) {
            // Type 1 is the source side, 2 the target side; any other type is ignored, and only
            // the changed side's amount is cleared.
            1 -> {
                binding.exchangeViewFrom.clearAmount()
                presenter.accept(ExchangeFeature.Event.SetSelectedFromAccount(account))
            }
            2 -> {
                binding.exchangeViewTo.clearAmount()
                presenter.accept(ExchangeFeature.Event.SetSelectedToAccount(account))
            }
        }
    }

    override fun hideKeyboard() {
        router.exit()
    }

    override fun onDismiss() {}

    override fun onRefresh() {
        presenter.accept(ExchangeFeature.Event.Refresh)
    }

    companion object
}
