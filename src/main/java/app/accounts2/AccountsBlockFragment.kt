/*
 * Shows accounts in three collapsible lists, crypto, fiat and hidden, driven by an
 * AccountsBlockFeature store. Services are resolved from the nearest ServiceProvider by
 * scopeFactory and injected through AccountsBlockComponent. viewModelComponent and searchStore are
 * lateinit, so they must be set before store or any click handler is used. onViewCreated wires
 * each RecyclerView to its list adapter and swipe helper and sizes each list from the store's
 * current state. render then pushes every state into the adapters, skeleton and title visibility,
 * and hands the open flags to ExpandableSectionsBinder. Swipes send per-section actions to the
 * store, while row clicks and the open-product button go to searchStore.
 */
package app.accounts2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import app.accounts2.AccountsBlockFeature.Action
import app.accounts2.AccountsBlockFeature.State as State2
import app.ui.buildViewSkeleton
import app.base.ElmFragment
import app.ui.ViewUtils
import app.ui.ViewUtils.postAnimation
import app.ui.ViewUtils.toggleState
import app.ui.adapters.AccountClickHandler
import app.ui.adapters.AccountIdComparator
import app.ui.adapters.AccountPresentationPredicate
import app.ui.adapters.AccountViewHolderFactory
import app.ui.adapters.NoOpAction
import app.ui.adapters.ParentLayoutInflaterB
import app.ui.adapters.ValueEqualityCheck
import app.wallet2.WalletActions
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter

class AccountsBlockFragment : ElmFragment<State2, Action, AccountsBlockFeature.Outcome>(landedor.com.R.layout.fragment_accounts_block) {

    /**
     * The binding is built by AccountsBlockBinder from the fragment's view, so a missing layout
     * view makes that binder throw.
     */
    private val viewBinding by FragmentViewBindingDelegate(this, AccountsBlockBinder)

    /**
     * Backs store. Reading store before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelComponent: AccountsBlockFeature

    /**
     * Receives row-click codes and the new-account search request. It is also lateinit and must be
     * assigned before any click arrives.
     */
    lateinit var searchStore: WalletActions

    init {
        // Walks up the parent fragments to the nearest ServiceProvider and asks it for
        // AccountsBlockDependencies. If that lookup gives null, it tries the activity and then the
        // application, and the first non-null result wins. If all three give nothing, it throws
        // IllegalStateException. Only the nearest provider fragment is asked, never one further
        // up.
        scopeFactory = {
            // Look for the closest parent fragment that provides services
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }

            val dependencies =
                (parent as? ServiceProvider)?.services?.getOrNull<AccountsBlockDependencies>()
                    ?: (activity as? ServiceProvider)?.services?.getOrNull<AccountsBlockDependencies>()
                    ?: (activity?.application as? ServiceProvider)?.services?.getOrNull<AccountsBlockDependencies>()
                    ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")

            ProfileComponent(dependencies)
        }
    }

    /**
     * Three separate list adapters, one per section. They are lazy, so they are created on first
     * use and outlive view recreation.
     */
    private val cryptoAdapter by lazy { createAccountsAdapter() }
    private val fiatAdapter by lazy { createAccountsAdapter() }
    private val hiddenAdapter by lazy { createAccountsAdapter() }

    /**
     * Held as a replaceable Lazy because the skeleton is built from the current view's
     * progressSkeleton. onDestroyView swaps in a fresh holder, so the next view builds its own
     * skeleton instead of reusing the old one.
     */
    private var skeletonHolder = createSkeletonHolder()
    private val skeletonAdapter get() = skeletonHolder.value

    private fun createSkeletonHolder() = lazy {
        buildViewSkeleton(
            viewBinding.progressSkeleton,
            landedor.com.R.layout.layout_account_skeleton_loading,
        )
    }

    /**
     * One swipe helper per section, each turning a swiped position into that section's OnSwipe
     * action on store.
     */
    private val cryptoSectionAdapter by lazy { createSectionAdapter(CryptoAccountClickHandler(this)) }
    private val fiatSectionAdapter by lazy { createSectionAdapter(FiatAccountClickHandler(this)) }
    private val hiddenSectionAdapter by lazy { createSectionAdapter(HiddenAccountClickHandler(this)) }

    /**
     * Gets the component for scopeName from ServiceRegistry, passing scopeFactory, then casts it
     * to AccountsBlockComponent so it can inject this fragment. A result of another type throws
     * ClassCastException.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as AccountsBlockComponent)
            .inject(this)
    }

    override val store: AccountsBlockFeature
        get() = viewModelComponent

    override fun render(state: State2) {
        val b = viewBinding

        // All three lists are replaced from the state on every render.
        fiatAdapter.setItems(state.fiatAccounts)
        cryptoAdapter.setItems(state.cryptoAccounts)
        hiddenAdapter.setItems(state.hiddenAccounts)

        // The skeleton is shown while isLoading is true.
        skeletonAdapter.toggleState(state.isLoading)

        b.btnOpenAnProduct.visibility = if (!state.hasNoAccounts()) View.VISIBLE else View.GONE

        // Section titles stay hidden during loading and for empty sections. For example, with
        // isLoading false and two crypto accounts the crypto title shows; with zero crypto
        // accounts it stays gone.
        b.tvCryptoTitle.visibility =
            if (!state.isLoading && state.cryptoAccounts.isNotEmpty()) View.VISIBLE else View.GONE
        b.tvFiatTitle.visibility =
            if (!state.isLoading && state.fiatAccounts.isNotEmpty()) View.VISIBLE else View.GONE
        b.tvHiddenTitle.visibility =
            if (!state.isLoading && state.hiddenAccounts.isNotEmpty()) View.VISIBLE else View.GONE

        b.errorState.visibility = if (state.isErrorVisible) View.VISIBLE else View.GONE

        // Passes the three open flags to the per-section expand binders.
        updateState(state, ExpandableSectionsBinder(b))
        // The hidden list animates here rather than in HiddenExpandBinder. It stays collapsed
        // while loading, even when isHiddenOpened is true.
        b.rvHiddenAccounts.postAnimation(state.isHiddenOpened && !state.isLoading)
    }

    override fun handleEffect(news: AccountsBlockFeature.Outcome) {
    }

    /**
     * Detaches each swipe helper from the old RecyclerView, because the helpers outlive the view
     * and are attached again in onViewCreated.
     */
    override fun onDestroyView() {
        cryptoSectionAdapter.attachToRecyclerView(null)
        fiatSectionAdapter.attachToRecyclerView(null)
        hiddenSectionAdapter.attachToRecyclerView(null)
        skeletonHolder = createSkeletonHolder()
        super.onDestroyView()
    }

    /**
     * Asks the store for a refresh every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        store.accept(Action.RefreshAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Divider margin in pixels, with the fraction of the float dimension truncated.
        val itemMargin = resources.getDimension(landedor.com.R.dimen.account_divider_margin).toInt()
        val b = viewBinding
        b.rvCryptoAccounts.apply {
            setup(cryptoAdapter, CryptoDividerConfigurer(itemMargin))
            cryptoSectionAdapter.attachToRecyclerView(this)
        }
        b.rvFiatAccounts.apply {
            setup(fiatAdapter, FiatDividerConfigurer(itemMargin))
            fiatSectionAdapter.attachToRecyclerView(this)
        }
        b.rvHiddenAccounts.apply {
            setup(hiddenAdapter, HiddenDividerConfigurer(itemMargin))
            hiddenSectionAdapter.attachToRecyclerView(this)
        }

        val b1 = viewBinding
        // Sizes each list from the store's current state, without animation. An open section gets
        // WRAP_CONTENT and VISIBLE, and a closed one gets height 0 and GONE, so the first layout
        // matches the flags.
        val initialState = store.stateFlow().value
        b1.rvCryptoAccounts.updateLayoutParams {
            height = if (initialState.isCryptosOpened)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                0
        }
        b1.rvCryptoAccounts.visibility =
            if (initialState.isCryptosOpened) View.VISIBLE else View.GONE
        b1.rvFiatAccounts.updateLayoutParams {
            height =
                if (initialState.isFiatsOpened)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    0
        }
        b1.rvFiatAccounts.visibility =
            if (initialState.isFiatsOpened) View.VISIBLE else View.GONE
        b1.rvHiddenAccounts.updateLayoutParams {
            height =
                if (initialState.isHiddenOpened)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    0
        }
        b1.rvHiddenAccounts.visibility =
            if (!initialState.isHiddenOpened) View.GONE else View.VISIBLE

        super.onViewCreated(view, savedInstanceState)

        val b3 = viewBinding

        with(b3) {
            // Tapping a title toggles that section's open flag in the store.
            tvCryptoTitle.setOnClickListener {
                store.accept(Action.ToggleCryptosOpenedAction)
            }
            tvFiatTitle.setOnClickListener {
                store.accept(Action.ToggleFiatsOpenedAction)
            }
            tvHiddenTitle.setOnClickListener {
                store.accept(Action.ToggleHiddenOpenedAction)
            }
            // Tapping the error view retries by sending RefreshAction.
            errorState.setOnClickListener {
                store.accept(Action.RefreshAction)
            }
            // This button goes to searchStore, not to the block's own store.
            btnOpenAnProduct.setOnClickListener {
                searchStore.submitNewAccountSearch()
            }
        }
    }

    /**
     * Builds one account list adapter. Row clicks pass through AccountClickHandler to
     * SearchQueryHandler, which submits a code to searchStore.
     */
    private fun createAccountsAdapter(): ListAdapter {
        return ListAdapter(
            BindingDelegate(
                AccountViewHolderFactory,
                AccountPresentationPredicate(),
                AccountIdComparator,
                ValueEqualityCheck,
                NoOpAction,
                AccountClickHandler(SearchQueryHandler(this)),
                ParentLayoutInflaterB
            )
        )
    }

    /**
     * Wraps action in a swipe-only ItemTouchHelper that passes the swiped row's adapter position
     * to action.
     */
    private fun createSectionAdapter(action: (Int) -> Unit): ItemTouchHelper {
        return ItemTouchHelper(PositionSwipeCallback(action))
    }
}
