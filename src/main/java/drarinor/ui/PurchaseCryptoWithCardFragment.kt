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
import purchase.PurchaseStore.Action
import purchase.PurchaseStore.Effect
import purchase.PurchaseStore.State
import purchasedi.PurchaseCryptoWithCardComponent
import app.transfer.TransferComponent
import app.transfer.WithdrawalScreenContract
import app.ui.ViewUtils
import landedor.com.R

/**
 * Screen for buying crypto with a card. State reaches the views through render and the renderers,
 * one-off events arrive through handleEffect, and user input goes back as Actions.
 */
class PurchaseCryptoWithCardFragment : ElmFragment(R.layout.fragment_purchase_crypto_with_card) {

    @Inject
    lateinit var presenter: PurchaseStore

    @Inject
    lateinit var navigator: PurchaseOrderContract

    val binding by FragmentViewBindingDelegate(this, FragmentPurchaseCryptoWithCardBinding::bind)

    /**
     * Built once, on first access, as a skeleton over rateText. That first access needs the view
     * binding, so it only works after the view exists.
     */
    val rate by lazy {
        ViewUtils.buildViewSkeleton(binding.layoutPurchaseBlock.rateText, 0, 6)
    }
    /**
     * Resolved on first use and cached. requireContext throws if this is read before the fragment
     * is attached.
     */
    val errorColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorError)
    }
    val lightGrayColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.lightGray)
    }

    override val store: PurchaseStore
        get() = presenter

    override fun initComponent() {
        // Dependencies are looked up in the parent fragments first, then in the activity, then in the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val services = (parent as? ServiceProvider)?.getServices()
                ?.getOrNull(WithdrawalScreenContract::class.java)
                ?: (activity as? ServiceProvider)?.getServices()
                    ?.getOrNull(WithdrawalScreenContract::class.java)
                ?: (activity?.application as? ServiceProvider)?.getServices()
                    ?.getOrNull(WithdrawalScreenContract::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            TransferComponent(services as WithdrawalScreenContract)
        }
        // scopeFactory is handed to the registry here rather than called, so it only runs when the
        // registry builds the component for this scope.
        val scope = getScopeName()
        (ServiceRegistry.getOrCreate(scope, scopeFactory) as PurchaseCryptoWithCardComponent).onEvent(this)
    }

    override fun handleEffect(effect: Effect) {
        // Effects not listed here are dropped on this screen.
        when (effect) {
            is Effect.Snackbar -> showSnackbar(effect.text, null)
            is Effect.CurrencyPicker -> navigator.showCurrencyPicker(
                childFragmentManager,
                effect.currencies,
                CurrencySelectListener(this)
            )
            is Effect.NetworkPicker -> navigator.showCurrencyPicker(
                childFragmentManager,
                effect.networks,
                NetworkSelectListener(this)
            )
            is Effect.Order -> navigator.showOrder(effect.order)
            else -> Unit
        }
    }

    override fun render(state: State) {
        with(binding) {
            // Content shows only when it is not loading, has no error and is not in swap mode. In
            // swap mode only swapButton is left visible.
            layoutPurchaseBlock.contentLayout.isVisible = !state.isLoading && !state.isError && !state.isSwapMode
            layoutPurchaseBlock.loadingLayout.isVisible = state.isLoading
            layoutPurchaseBlock.swapButton.isVisible = state.isSwapMode

            btnContinue.isVisible = !state.isSwapMode
            btnHistory.isVisible = !state.isSwapMode

            // Continue is disabled while loading, on error, or when the purchase amount is
            // flagged. Submit loading does not disable it and only shows progress on the button.
            btnContinue.isEnabled = !state.isLoading && !state.isError && !state.isPurchaseForAmountError
            btnContinue.setLoading(state.isSubmitLoading)

            // Error
            stateError.isVisible = state.isError
        }
        // Amounts, rate, limits, message and currencies are rendered field by field through the
        // property and setter pairs.
        renderState(state, StateRenderer(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            store.dispatch(Action.OnBackClicked)
        }
        binding.layoutPurchaseBlock.toAmountInput.setOnClickListener {
            store.dispatch(Action.PurchaseForAmountFocus)
        }
        binding.layoutPurchaseBlock.fromAmountInput.setOnClickListener {
            store.dispatch(Action.MaxClick)
        }
        binding.btnContinue.setOnClickListener {
            store.dispatch(Action.SubmitClick)
        }
        binding.btnHistory.setOnClickListener {
            navigator.showHistory()
        }
        binding.stateError.setOnRefreshListener {
            store.dispatch(Action.RefreshClicked)
        }
        binding.layoutPurchaseBlock.transferButton.setOnClickListener {
            store.dispatch(Action.OnTransferClicked)
        }
        binding.layoutPurchaseBlock.swapButton.setOnClickListener {
            store.dispatch(Action.OnSwapClicked)
        }
        // Each edit of toAmountInput is sent to the store as AmountChanged.
        binding.layoutPurchaseBlock.toAmountInput.postEditableAction(AmountTextWatcher(this))
        // Animates views appearing inside llPurchaseBlock when render changes their visibility.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.APPEARING)
        binding.llPurchaseBlock.layoutTransition = transition
    }

    /**
     * Progress is shown through the navigator, not in this screen's own views.
     */
    override fun showProgress() {
        navigator.showLoading()
    }
}
