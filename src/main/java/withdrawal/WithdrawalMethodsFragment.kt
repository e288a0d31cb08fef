/*
 * Shows withdrawal ways in four lists (crypto, card, bank, other), with skeleton placeholders
 * while loading and an error view with refresh. The store and navigator are lateinit and reached
 * through inject, so using either before it is assigned throws. render switches placeholders and
 * lists on isLoading and submits each section's items to its adapter. A row click goes through the
 * adapter's RedeemTypeBinder and RedeemValueHandler into sendRedeem, which reads accounts and
 * rules from the current state and calls the navigator. Effects either show a snackbar or take the
 * same sendRedeem path.
 */
package withdrawal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.ui.MemoizedFunction
import app.ui.buildViewSkeleton
import app.ui.toggleState
import app.ui.adapters.CellInflater
import app.ui.adapters.IdEquality
import app.ui.adapters.LabelEquality
import app.ui.adapters.NoOpAttach
import app.ui.adapters.RedeemTypeBinder
import app.ui.adapters.RedeemValueMatcher
import app.ui.adapters.WithdrawalMethodViewHolderFactory
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentWithdrawalMethodsBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.withdraw.WithdrawEventHandler as WithdrawalMethodsComponent
import app.withdraw.FlagComponent as WithdrawalMethodsComponentImpl
import app.withdraw.WithdrawSource as WithdrawalMethodsDependencies
import app.redeem.RedeemContract as Navigator
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class WithdrawalMethodsFragment : ElmFragment<WithdrawalMethodsFeature.State, WithdrawalMethodsFeature.Event, WithdrawalMethodsFeature.Effect>(R.layout.fragment_withdrawal_methods) {
    // Looks up the dependencies in the closest parent fragment, then the activity, then the application.
    init { scopeFactory = {
        var parent = parentFragment
        while (parent != null && parent !is ServiceProvider) {
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.dependencies
            ?.getOrNull(WithdrawalMethodsDependencies::class.java)
            ?: (activity as? ServiceProvider)?.dependencies
                ?.getOrNull(WithdrawalMethodsDependencies::class.java)
            ?: (activity?.application as? ServiceProvider)?.dependencies
                ?.getOrNull(WithdrawalMethodsDependencies::class.java)
            ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
        WithdrawalMethodsComponentImpl(dependencies as WithdrawalMethodsDependencies, selectedAccountCurrency, toLandedor)
    } }
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentWithdrawalMethodsBinding::bind)
    /**
     * These are vals, so each adapter is built once per fragment instance and reused when the view
     * is recreated; landedorItems holds the "other" section.
     */
    private val cryptoItems = lazy { buildAdapter(RedeemType.Crypto) }
    private val cardItems = lazy { buildAdapter(RedeemType.Card) }
    private val bankItems = lazy { buildAdapter(RedeemType.Bank) }
    private val landedorItems = lazy { buildAdapter(RedeemType.Landedor) }
    /**
     * Declared var so onViewCreated can replace them; each lazy builds four placeholder rows from
     * one layout inside its container.
     */
    private var skeletonBankItems = lazy { buildViewSkeleton(getBinding().skeletonCryptoLoading, R.layout.layout_skeleton_withdrawal_methods, 4) }
    private var skeletonCardItems = lazy { buildViewSkeleton(getBinding().skeletonCardLoading, R.layout.layout_skeleton_withdrawal_methods, 4) }
    private var skeletonCryptoItems = lazy { buildViewSkeleton(getBinding().skeletonBankTransfersLoading, R.layout.layout_skeleton_withdrawal_methods, 4) }
    private var skeletonOtherItems = lazy { buildViewSkeleton(getBinding().skeletonOthers, R.layout.layout_skeleton_withdrawal_methods, 4) }
    /**
     * No arguments or no key gives null; a present value of another type throws
     * ClassCastException.
     */
    private val selectedAccountCurrency: String? by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_selected_currency")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_selected_currency has different class type")
        }
        value as String?
    }

    /**
     * The argument must be present: a missing value fails the cast to non-null Boolean, and a
     * non-Boolean value throws ClassCastException.
     */
    private val toLandedor: Boolean by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_to_landedor")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property arg_to_landedor has different class type")
        }
        value as Boolean
    }

    lateinit var viewModel: WithdrawalMethodsFeature

    lateinit var navigator: Navigator

    /**
     * Feeds the ElmFragment base with the injected feature.
     */
    override val store: WithdrawalMethodsFeature
        get() = viewModel

    /**
     * The component comes from scopeFactory above; the cast fails if the registry holds another
     * type under scopeName.
     */
    override fun inject() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as WithdrawalMethodsComponent).onEvent(this)
    }

    /**
     * Navigates back rather than touching the keyboard; the toolbar's navigation button calls it.
     */
    override fun hideKeyboard() {
        navigator.goBack()
    }

    override fun handleEffect(e: WithdrawalMethodsFeature.Effect) {
        // ToLandedor passes no currency, so sendRedeem uses the selected account currency; the QR
        // effect passes its own currency, which takes precedence.
        when (e) {
            is WithdrawalMethodsFeature.Effect.Failure -> showSnackbar(e.message, null)
            is WithdrawalMethodsFeature.Effect.ToLandedor ->
                sendRedeem(e.redeemValue, e.redeemType)
            is WithdrawalMethodsFeature.Effect.ToWithdrawalFromQr ->
                sendRedeem(e.redeemValue, RedeemType.Crypto, e.currency)
        }
    }

    override fun render(state: WithdrawalMethodsFeature.State) {
        // The same isLoading flag drives the placeholders and hides the four lists, so the two are
        // never meant to be shown together.
        skeletonBankItems.value.toggleState(state.isLoading)
        skeletonCardItems.value.toggleState(state.isLoading)
        skeletonCryptoItems.value.toggleState(state.isLoading)
        skeletonOtherItems.value.toggleState(state.isLoading)
        getBinding().rvCards.isVisible = !state.isLoading
        getBinding().rvCrypt.isVisible = !state.isLoading
        getBinding().rvBankTransfers.isVisible = !state.isLoading
        getBinding().rvOthers.isVisible = !state.isLoading

        val items = state.redeem
        // A title shows while loading or when its section has items. For example, with isLoading
        // false, an empty bank list or a null redeem both give false. The card description follows
        // the card title's rule.
        getBinding().tvBankTitle.isVisible = state.isLoading || items?.bank?.isNotEmpty() == true
        getBinding().tvCardTitle.isVisible = state.isLoading || items?.card?.isNotEmpty() == true
        getBinding().tvCardDescription.isVisible = state.isLoading || items?.card?.isNotEmpty() == true
        getBinding().tvCryptoTitle.isVisible = state.isLoading || items?.crypto?.isNotEmpty() == true
        getBinding().tvOtherTitle.isVisible = state.isLoading || items?.other?.isNotEmpty() == true
        getBinding().stateError.isVisible = state.isErrorVisible
        // Each list shows its section's ways.
        items?.let {
            // When redeem is null this block is skipped and each list keeps its previous contents.
            cryptoItems.value.submitItems(it.crypto)
            cardItems.value.submitItems(it.card)
            bankItems.value.submitItems(it.bank)
            landedorItems.value.submitItems(it.other)
        }
    }

    private fun getBinding() = viewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Placeholders are bound to the current view, so they are built again for each new view.
        skeletonBankItems = lazy { buildViewSkeleton(getBinding().skeletonCryptoLoading, R.layout.layout_skeleton_withdrawal_methods, 4) }
        skeletonCardItems = lazy { buildViewSkeleton(getBinding().skeletonCardLoading, R.layout.layout_skeleton_withdrawal_methods, 4) }
        skeletonCryptoItems = lazy { buildViewSkeleton(getBinding().skeletonBankTransfersLoading, R.layout.layout_skeleton_withdrawal_methods, 4) }
        skeletonOtherItems = lazy { buildViewSkeleton(getBinding().skeletonOthers, R.layout.layout_skeleton_withdrawal_methods, 4) }
        // The placeholders are reassigned before super runs.
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.setNavigationOnClickListener { hideKeyboard() }
        // Pulling to refresh on the error view sends Reset to the store.
        getBinding().stateError.setOnRefreshListener {
            store.accept(WithdrawalMethodsFeature.Event.Reset)
        }
        // The same adapter instances are attached to each new view's lists.
        getBinding().rvCrypt.setup(cryptoItems.value)
        getBinding().rvCards.setup(cardItems.value)
        getBinding().rvBankTransfers.setup(bankItems.value)
        getBinding().rvOthers.setup(landedorItems.value)
    }

    /**
     * Each adapter's binder holds its section type and a RedeemValueHandler for that type, so a
     * row click reaches sendRedeem with the section's type.
     */
    private fun buildAdapter(type: RedeemType) = ListAdapter(
        BindingDelegate(
            WithdrawalMethodViewHolderFactory,
            RedeemValueMatcher,
            IdEquality,
            LabelEquality,
            NoOpAttach(),
            RedeemTypeBinder(type, RedeemValueHandler(this, type)),
            CellInflater()
        ))

    // The currency falls back to the selected account currency, then to the value's own currency.
    fun sendRedeem(redeemValue: RedeemValue, type: RedeemType, currency: String? = null,
        cur: String? = null) {
        // Accounts and rules are read from the state at call time. For example, with currency
        // null, selectedAccountCurrency "USD" and cur "EUR", "USD" is sent; with all three null,
        // null is sent.
        store.getState().run {
            navigator.redeemValue(redeemValue, type, accounts, currency
                ?: selectedAccountCurrency ?: cur, rules)
        }
    }
}
