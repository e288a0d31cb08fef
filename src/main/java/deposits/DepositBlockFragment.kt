/*
 * Shows the deposits block as an Elm-style fragment. injectDependencies searches for
 * DepositsBlockDependencies through the parent fragments, then the activity, then the application.
 * It then obtains a component through ServiceRegistry and attaches the fragment to it. renderState
 * maps each State to the visibility of the list and error views, the loading skeleton and the list
 * items. The list adapter lasts as long as the fragment, while the skeleton adapter is rebuilt for
 * each new view because it is built from that view's RecyclerView.
 */
package deposits

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.ui.adapters.DepositSelectionBinder as DepositBinderFactory
import app.ui.adapters.PairForwarderC as DepositContentComparator
import app.ui.adapters.ViewGroupInflaterProvider as DepositInflaterFactory
import app.ui.adapters.DepositItemBinder as DepositListInflater
import app.ui.adapters.DepositNoopPayload as DepositPayloadCreator
import app.ui.adapters.DepositSameIdComparator
import app.ui.adapters.DepositTypeCheck
import app.ui.clicks.FragmentClickListener
import app.ui.input.ClickActionListener
import app.ui.buildRecyclerSkeleton
import app.ui.toggleState
import app.wallet2.WalletActions
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentDepositBlockBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import skeleton.LoadState as HeaderItem
import landedor.com.R

class DepositBlockFragment :
    ElmFragment<DepositsBlockFeature.State, DepositsBlockFeature.Action, Nothing>(
        R.layout.fragment_deposit_block,
    ) {
    /**
     * This is lateinit, so it must be assigned before store is first read; otherwise the read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: DepositsBlockFeature

    lateinit var componentHolder: WalletActions

    /**
     * DepositBlockBinder converts the fragment's root view into this binding, and the binding
     * fails if any required child is missing.
     */
    val viewBinding: FragmentDepositBlockBinding by FragmentViewBindingDelegate(this, DepositBlockBinder)

    /**
     * The adapter is built on first access and never replaced, so it survives when the view is
     * recreated. Items are recognised by DepositTypeCheck and bound through DepositBinderFactory,
     * which receives a DetailDepositFunction for this fragment.
     */
    private val adapterLazy =
        lazy {
            ListAdapter(
                BindingDelegate(
                    DepositListInflater,
                    DepositTypeCheck(),
                    DepositSameIdComparator,
                    DepositContentComparator,
                    DepositPayloadCreator,
                    DepositBinderFactory(DetailDepositFunction(this)),
                    DepositInflaterFactory,
                ),
            )
        }

    /**
     * The factory reads viewBinding.rvDeposits and adapter when it runs, so it must only be
     * evaluated while a view exists. The skeleton row count comes from the
     * loading_list_skeleton_size integer resource.
     */
    private val skeletonFactory =
        {
            buildRecyclerSkeleton(
                viewBinding.rvDeposits,
                adapter,
                R.layout.item_skeleton_deposit_list,
                resources.getInteger(R.integer.loading_list_skeleton_size),
            )
        }

    /**
     * This is a var so that onDestroyView can install a fresh, unevaluated lazy. The next view
     * then gets a skeleton built around its own RecyclerView.
     */
    private var skeletonAdapterLazy = lazy(skeletonFactory)

    override fun injectDependencies() {
        // The factory is passed to ServiceRegistry.getOrCreate below. If a provider exists but
        // yields no DepositsBlockDependencies, the search falls through to the next level. It
        // throws only after all three levels give null.
        scopeFactory = {
            // Dependencies are looked up in the parent fragments first, then in the activity, then in the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The walk stops at the first ServiceProvider ancestor, or at the top of the
                // fragment tree, where parent becomes null.
                parent = parent.parentFragment
            }
            val dependencies =
                (parent as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, DepositsBlockDependencies::class.java) }
                    ?: (activity as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, DepositsBlockDependencies::class.java) }
                    ?: (activity?.application as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, DepositsBlockDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this",
                    )
            DepositsBlockComponentImpl(dependencies as DepositsBlockDependencies)
        }
        // Whatever the registry returns for componentKey() must implement DepositsBlockFeatureApi,
        // or the cast throws.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as DepositsBlockFeatureApi).attach(this)
    }

    /**
     * The list shows only when the feature is enabled and the block is non-empty, in error, or
     * loading. For example, enabled, empty, not loading and no error yields false and hides the
     * block. A disabled feature hides the block whatever else is set.
     */
    override fun renderState(state: DepositsBlockFeature.State) {
        viewBinding.listContainer.isVisible = state.isFeatureEnabled && (!state.isEmpty || state.isError || state.isLoading)
        viewBinding.errorState.isVisible = state.isError
        // The first call after a view is created builds the skeleton from that view's
        // RecyclerView.
        skeletonAdapter.toggleState(state.isLoading)
        // Items are set even while loading or in error, so the adapter always reflects
        // displayedDeposits.
        adapter.setItems(state.displayedDeposits)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the long-lived adapter to the new RecyclerView, and ListSpacingInitializer adds
        // the divider configuration.
        viewBinding.rvDeposits.setup(adapter, ListSpacingInitializer(this))
        // The error tap opens the create sheet (FragmentClickListener kind 25); "all" reloads the block (ClickActionListener kind 25).
        viewBinding.errorState.setOnClickListener(FragmentClickListener(this, 25))
        viewBinding.btnAll.setOnClickListener(ClickActionListener(this, 25))
    }

    override fun onDestroyView() {
        // Replacing the lazy drops the skeleton tied to the destroyed view's RecyclerView. The
        // replacement is built on first use, once a new view exists.
        skeletonAdapterLazy = lazy(skeletonFactory)
        super.onDestroyView()
    }

    /**
     * The effect type is Nothing, so no effect can ever arrive and this handler does nothing.
     */
    override fun handleEffect(news: Nothing) = Unit

    override val store: DepositsBlockFeature get() = presenter

    /**
     * Every read returns the same adapter instance, and the first read creates it.
     */
    val adapter: ListAdapter get() = adapterLazy.value

    /**
     * This resolves through whichever lazy is current, so after onDestroyView the first access
     * creates a new skeleton.
     */
    private val skeletonAdapter: HeaderItem get() = skeletonAdapterLazy.value
}
