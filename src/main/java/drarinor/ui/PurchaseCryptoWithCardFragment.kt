/*
 * Drives a purchase screen on top of ElmFragment: clicks and typing become actions on the injected
 * store, new states arrive in render, and one-off effects arrive in handleEffect. render sets the
 * coarse visibility and button state itself, then hands the remaining fields to PurchaseViewBinder
 * through a StateHolder that can see both the new state and lastState, so the small setter classes
 * get only what changed. Dependencies come from a TransferComponent built from the nearest
 * WithdrawalScreenContract found up the parent fragments, activity and application. Pickers,
 * order, history and back all go through the injected PurchaseOrderContract.
 */
package drarinor.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.ElmFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentPurchaseCryptoWithCardBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import app.purchase.order.PurchaseOrderContract
import drarinor.ui.PurchaseCryptoWithCardFeature as PurchaseStore
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction as Action
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseEffect as Effect
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseState as State
import app.transfer.WithdrawalEventSink as PurchaseCryptoWithCardComponent
import app.common.ui.StateHolder
import app.transfer.TransferComponent
import app.transfer.WithdrawalScreenContract
import app.ui.buildViewSkeleton
import app.ui.toggleState
import skeleton.LoadState
import landedor.com.R

class PurchaseCryptoWithCardFragment : ElmFragment<State, Action, Effect>(R.layout.fragment_purchase_crypto_with_card) {

    /**
     * Filled by injection; store returns it, so any dispatch before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PurchaseStore

    /**
     * Handles every screen exit here: currency pickers, the order, history, and showLoading for
     * both back and toolbar navigation.
     */
    @Inject
    lateinit var navigator: PurchaseOrderContract

    /**
     * render and the setter classes reach every view through this binding of the current view.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentPurchaseCryptoWithCardBinding::bind)

    /**
     * A skeleton over rateText; it holds that view, so onViewCreated builds it anew for each view.
     */
    lateinit var rate: LoadState
    /**
     * Resolved lazily on first use, which needs an attached context; the value is then kept for
     * the fragment's lifetime.
     */
    val errorColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorError)
    }
    val lightGrayColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.lightGray)
    }

    /**
     * Exposes the injected presenter as the store that ElmFragment and the listener classes
     * dispatch to.
     */
    override val store: PurchaseStore
        get() = presenter

    /** The last rendered state: PurchaseViewBinder pushes only the fields that changed since. */
    private var lastState: State? = null
    /**
     * The lambda reads lastState on each call, so the holder sees the field's current value rather
     * than a copy taken at construction.
     */
    private val stateHolder = StateHolder { lastState }

    override fun injectDependencies() {
        // Dependencies are looked up in the parent fragments first, then in the activity, then in the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val services = (parent as? ServiceProvider)?.services
                ?.getOrNull(WithdrawalScreenContract::class.java)
                ?: (activity as? ServiceProvider)?.services
                    ?.getOrNull(WithdrawalScreenContract::class.java)
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(WithdrawalScreenContract::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            TransferComponent(services as WithdrawalScreenContract)
        }
        // The registry receives scopeName and the factory; the cast to the event-sink type throws
        // ClassCastException if the returned component does not implement it.
        val scope = scopeName
        (ServiceRegistry.getOrCreate(scope, scopeFactory) as PurchaseCryptoWithCardComponent).onEvent(this)
    }

    /**
     * Each effect maps to one navigator call; both pickers share showCurrencyPicker and differ
     * only in callback, so PickFrom answers with FromCurrencySelected and PickTo with
     * ToCurrencySelected.
     */
    override fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.Error -> showSnackbar(effect.message, null)
            is Effect.PickFrom -> navigator.showCurrencyPicker(
                childFragmentManager,
                effect.currencies,
                CurrencySelectListener(this)
            )
            is Effect.PickTo -> navigator.showCurrencyPicker(
                childFragmentManager,
                effect.currencies,
                NetworkSelectListener(this)
            )
            is Effect.Order -> navigator.showOrder(effect.order)
        }
    }

    override fun render(state: State) {
        with(binding) {
            // Content shows only when neither loading nor error; with isLoading true and isError
            // false, content hides and the loading layout shows.
            layoutPurchaseBlock.contentLayout.isVisible = !state.isLoading && !state.isError
            layoutPurchaseBlock.loadingLayout.isVisible = state.isLoading

            // Continue needs all three conditions; isOrderCreating is passed only to setLoading
            // here, not to isEnabled.
            btnContinue.isEnabled = !state.isLoading && !state.isError && !state.isAmountInvalid
            btnContinue.setLoading(state.isOrderCreating)

            // Error
            stateError.isVisible = state.isError
        }
        // The holder takes the new state before the binder runs while lastState still holds the
        // previous one; moving lastState earlier would make every field look unchanged.
        stateHolder.state = state
        PurchaseViewBinder(this)(stateHolder.watcher)
        lastState = state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view gets every field again, not only those that changed since the last render.
        lastState = null
        // PurchaseCalculatingStateSetter reads rate, so it must be built for each new view before
        // that setter runs.
        rate = buildViewSkeleton(binding.layoutPurchaseBlock.rateText)

        // Toolbar navigation takes the same path as the back key.
        binding.toolbar.setNavigationOnClickListener {
            navigator.showLoading()
        }
        // The to-amount input asks for ShowFromCurrencies and the from-amount input for
        // ShowToCurrencies; the PickFrom and PickTo effects then open the pickers.
        binding.layoutPurchaseBlock.toAmountInput.setOnClickListener {
            store.dispatch(Action.ShowFromCurrencies)
        }
        binding.layoutPurchaseBlock.fromAmountInput.setOnClickListener {
            store.dispatch(Action.ShowToCurrencies)
        }
        binding.btnContinue.setOnClickListener {
            store.dispatch(Action.Submit)
        }
        binding.btnHistory.setOnClickListener {
            navigator.showHistory()
        }
        // Retry from the error state dispatches Load again.
        binding.stateError.setOnRefreshListener {
            store.dispatch(Action.Load)
        }
        // Typing in toAmountInput reaches the store as AmountInput; a fresh watcher is attached
        // each time a view is created.
        binding.layoutPurchaseBlock.toAmountInput.postEditableAction(AmountTextWatcher(this))
        // Enables the appearing animation for children shown or added in llPurchaseBlock.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.APPEARING)
        binding.llPurchaseBlock.layoutTransition = transition
    }

    /**
     * Back goes through the flow's presenter (its showLoading steps back).
     */
    override fun onBackPressed() {
        navigator.showLoading()
    }
}
