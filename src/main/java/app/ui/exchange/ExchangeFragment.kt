/*
 * Shows the currency exchange screen as a fragment driven by a store. User actions become
 * ExchangeFeature events sent through store.accept, each State is drawn by render, and one-off
 * Results are handled in handleEffect. Dependencies come from inject, which passes
 * componentFactory to the registry; the factory finds an ExchangeComponent up the hierarchy and
 * pairs it with the currency from the arguments. Account pickers and the confirmation sheet call
 * back through AccountListener and ExchangeConfirmListener, and the Submit event is sent only from
 * onExchangeConfirmed. A keyboard listener, attached in onResume and removed in onPause, shows the
 * percent list only while the keyboard is visible.
 */
package app.ui.exchange

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ArgumentDelegate as FragmentPropertyDelegate
import app.ui.buildViewSkeleton
import app.ui.dpToPx
import recycler.addBitmapDivider
import app.ui.isZero
import ui.binding.ListAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.landedor.entity.account.AccountPresentation
import com.landedor.global.tools.KeyboardEventListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import recycler.setLinearLayout
import recycler.setup
import app.history.view.HistoryDetailView
import bindings.ScreenBinding
import app.di3.ComponentInjectorImpl
import app.di3.ExchangeClickListener
import app.di3.ExchangeComponent
import app.callbacks.AccountListener
import com.landedor.exchange.listener.ExchangeConfirmListener
import javax.inject.Inject
import app.base.ElmFragment
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.ui.adapters.PercentDelegates
import landedor.com.R
import com.landedor.global.listeners.OpenIntercomListener
import app.callbacks.RefreshListener

class ExchangeFragment :
    ElmFragment<ExchangeFeature.State, ExchangeFeature.Event, ExchangeFeature.Result>(R.layout.fragment_exchange),
    RefreshListener,
    AccountListener,
    ExchangeConfirmListener {

    // Looks up the exchange dependencies in the parent fragments, then the activity, then the application.
    private val componentFactory = {
        val fragment: Fragment = this
        var parent = fragment.parentFragment
        while (!(parent == null || parent is ServiceProvider)) {
            // Stops at the nearest ancestor fragment implementing ServiceProvider, or at
            // null once the root is passed.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.services
            ?.let { getOrNull(it, ExchangeComponent::class.java) }
            ?: (fragment.activity as? ServiceProvider)?.services
                ?.let { getOrNull(it, ExchangeComponent::class.java) }
            ?: (fragment.activity?.application as? ServiceProvider)?.services
                ?.let { getOrNull(it, ExchangeComponent::class.java) }
            ?: throw IllegalStateException(
                "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
            )
        ComponentInjectorImpl(dependencies, currency)
    }

    val binding by FragmentViewBindingDelegate(this, ScreenBinding::bind)

    /**
     * Reads "arg_currency" from the arguments. A missing key or a null value gives null, a String
     * is returned as is, and any other type throws. For example, newInstance("EUR") yields "EUR",
     * while a bundle holding an Int under that key throws ClassCastException.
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
        while (parent !is OpenIntercomListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        if (parent is OpenIntercomListener) {
            parent
        } else {
            // Reached when no ancestor fragment matched, so the activity must implement
            // OpenIntercomListener or the lookup throws.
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
    override lateinit var store: ExchangeFeature

    /**
     * The three skeletons are built on first access over the header, content and footer frames of
     * the current binding; the NONE mode skips lazy's locking.
     */
    val exchangeRateSkeleton by lazy(LazyThreadSafetyMode.NONE) {
        buildViewSkeleton(binding.headerFrame)
    }

    val priceSkeleton by lazy(LazyThreadSafetyMode.NONE) {
        buildViewSkeleton(binding.contentFrame)
    }

    val summarySkeleton by lazy(LazyThreadSafetyMode.NONE) {
        buildViewSkeleton(binding.footerFrame)
    }

    val percentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ListAdapter(PercentDelegates.createPercentBinding(PercentValueHandler(this)))
    }

    @JvmField var loadedOnce = false

    /**
     * Created once, so onResume and onPause add and remove the very same layoutListener instance
     * on the content view's tree observer.
     */
    private val keyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        KeyboardEventListener(requireActivity()) { visible ->
            // The view may already be destroyed when the callback arrives.
            try {
                binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
            } catch (e: Throwable) {
            }
        }
    }

    override fun inject() {
        // The registry gets componentFactory under componentKey(). The returned component is cast
        // to ExchangeClickListener and handed this fragment, so a component of another type fails
        // at the cast.
        val component = ServiceRegistry.getOrCreate(componentKey(), componentFactory)
        (component as ExchangeClickListener).onExchangeClicked(this)
    }

    override fun render(state: ExchangeFeature.State) {
        with(binding) {
            // One flag drives both sides: whether the buy amount can be edited and whether the
            // sell view is available.
            val editable = state.isToAccountAvailable
            val toAccountBlocked = state.selectedToAccount?.isBlocked == true
            val fromAccountBlocked = state.selectedFromAccount?.isBlocked == true

            actionButton.isEnabled = state.canExchange

            buyView.setEditable(editable)
            buyView.setAmountError(state.isExchangeError)
            percentAdapter.submitValues(state.percentValues)

            // The balance including overdraft is passed only when the from account has an
            // overdraft; otherwise null.
            buyView.applyState(
                loading = state.isLoading,
                availableBalanceWithOverdraft = state.selectedFromAccount?.let { account ->
                    account.prettyAvailableBalance.takeIf { account.overdraft != null }
                },
                overdraftDebt = state.selectedFromAccount?.let { account ->
                    account.used?.takeIf {
                        // The used amount is passed only when both overdraft and used are non-null
                        // and non-zero. For example, overdraft 100 with used 0 gives null, and
                        // overdraft 100 with used 30 gives 30.
                        account.overdraft.let { overdraft -> overdraft != null && !overdraft.isZero() } &&
                            account.used.let { used -> used != null && !used.isZero() }
                    }
                },
                isOverdraft = fromAccountBlocked
            )

            sellView.applyState(
                loading = state.isToAccountLoading,
                amountValue = state.summary,
                isAvailable = editable,
                isOverdraft = toAccountBlocked
            )

            updateState(state, BindingsInitializer(this@ExchangeFragment, this))

            errorState.visibility = if (state.isError) View.VISIBLE else View.GONE
            // The loading overlay also stays visible while an exchange is being processed, not
            // only during the initial load.
            loadingView.visibility = if (state.isLoading || state.isExchangeProcessed) View.VISIBLE else View.GONE
            refreshLayout.isRefreshing = state.isRefreshing
            // The title joins the summary amount and its currency through a format resource.
            titleText.text = getString(R.string.space_values_not_translatable, state.summary, state.summaryCurrency)
        }
    }

    override fun handleEffect(result: ExchangeFeature.Result) {
        when (result) {
            is ExchangeFeature.Result.ConfirmExchange -> {
                // An exchange that uses overdraft first needs the user to accept a warning; Cancel
                // only closes the dialog.
                if (result.isExchangeWithOverdraft) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.warning)
                        .setMessage(R.string.exchange_overdraft_warning_message)
                        .setPositiveButton(R.string.continue_verb, ExchangeInfoClickListener(this, result.exchangeInfoDTO))
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                } else {
                    // Without overdraft the exchange info is shown directly on the child fragment
                    // manager.
                    router.showExchangeInfo(childFragmentManager, result.exchangeInfoDTO)
                }
            }
            is ExchangeFeature.Result.SuccessExchange -> {
                binding.buyView.clearAmount()
                // Once the success screen finishes, its callback closes the router.
                router.showExchangeSuccess(childFragmentManager, result.exchangeResponse) { router.close() }
                showMessage(R.string.success)
            }
            is ExchangeFeature.Result.Failure -> {
                showSnackbar(result.message, null)
            }
        }
    }

    override fun onPause() {
        // The listener is removed before super.onPause, mirroring its addition after
        // super.onResume.
        keyboardListener.activity.findViewById<View>(android.R.id.content)
            .viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener.layoutListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        keyboardListener.activity.findViewById<View>(android.R.id.content)
            .viewTreeObserver.addOnGlobalLayoutListener(keyboardListener.layoutListener)
        // A non-blank amount kept in the store is sent again as SetAmount, so the store processes
        // it once more after the screen resumes; a blank amount sends nothing.
        val s = store.stateFlow.value.currentAmount
        if (s.isNotBlank()) {
            store.accept(ExchangeFeature.Event.SetAmount(s))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each change of the buy amount text is forwarded to the store as SetAmount.
        binding.buyView.setOnAmountChangedListener { str ->
            store.accept(ExchangeFeature.Event.SetAmount(str))
        }
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { router.close() }
            // The exchange goes out only after the confirmation sheet (onExchangeConfirmed).
            actionButton.setOnClickListener { store.accept(ExchangeFeature.Event.Confirm) }
            card.setOnClickListener { store.accept(ExchangeFeature.Event.SwapAccounts) }

            buyView.bindClickAction(OpenFromAccountPicker(this@ExchangeFragment))

            sellView.bindClickAction(OpenToAccountPicker(this@ExchangeFragment))

            refreshLayout.setOnRefreshListener { store.accept(ExchangeFeature.Event.Refresh) }
            errorState.setOnRefreshListener(SwapClickHandler(this@ExchangeFragment))

            hintText.bindClickAction {
                openIntercomListener.openIntercom()
            }

            // The percent values scroll horizontally with a divider converted from dp to pixels.
            binding.recyclerView.setup(percentAdapter) {
                setLinearLayout { orientation = LinearLayoutManager.HORIZONTAL }
                // 8 units between percent items.
                addBitmapDivider(dpToPx(8).toInt(), LinearLayoutManager.HORIZONTAL)
            }
            // A null item animator turns off change animations on the percent list.
            binding.recyclerView.itemAnimator = null
        }
    }

    override fun onAccountChanged(account: AccountPresentation, type: Int) {
        // Account picks are ignored while the to account is still loading.
        if (store.stateFlow.value.isToAccountLoading) return
        // Type 1 selects the from account and type 2 the to account; each clears its own amount
        // field before the store event. Any other type is ignored.
        when (type) {
            1 -> {
                binding.buyView.clearAmount()
                store.accept(ExchangeFeature.Event.SetSelectedFromAccount(account))
            }
            2 -> {
                binding.sellView.clearAmount()
                store.accept(ExchangeFeature.Event.SetSelectedToAccount(account))
            }
        }
    }

    // The confirmation sheet's accept: only now is the exchange sent.
    override fun onExchangeConfirmed() {
        store.accept(ExchangeFeature.Event.Submit)
    }

    override fun onConfirmDismissed() {}

    /**
     * An outside refresh request sends the same Refresh event as the pull-to-refresh gesture.
     */
    override fun onRefresh() {
        store.accept(ExchangeFeature.Event.Refresh)
    }

    /**
     * The bundle key here is the one the currency delegate reads back.
     */
    companion object {
        // The screen of the exchange flow; the currency may be null.
        fun newInstance(currency: String?) = ExchangeFragment().apply { arguments = bundleOf("arg_currency" to currency) }
    }
}
