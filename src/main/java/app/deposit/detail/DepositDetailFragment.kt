/*
 * Shows a deposit's detail screen: a pager of deposit pages with tabs, a history list, an error
 * state and a transfer action that is blocked when withdrawal is not available. Each store state
 * goes through render. The page change listener updates the toolbar title and sends the selected
 * position back to the store. injectDependencies must run before store or navigator are read,
 * since it fills both. A refresh from the error state reloads only the resumed DepositPageFragment
 * children.
 */
package app.deposit.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.deposit.model3.DepositDetailPresentation
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import deposits.creation.listener.CreateDepositCallbacks as DepositNavigator
import app.pager.DepositPagerAdapter
import app.ui.adapters.createCardSpec
import app.ui.buildRecyclerSkeleton
import app.ui.toggleState
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.deposit_detail.databinding.FragmentDetailDepositBinding
import app.config.Populator as DetailDepositComponent
import app.config.ResultPopulator as DetailDepositComponentImpl
import app.config.ConfigComponent as DetailDepositDependencies
import com.landedor.global.utils.FragmentViewBindingDelegate
import deposit.page.DepositPageFeature
import deposit.page.DepositPageFragment
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import ui.filter.FilterEventListener
import landedor.com.R

class DepositDetailFragment :
    ElmFragment<DetailDepositFeature.State, DetailDepositFeature.DetailDepositMessage, DetailDepositFeature.DetailDepositNews>(
        R.layout.fragment_detail_deposit
    ),
    FilterEventListener {

    @Inject
    override lateinit var store: DetailDepositFeature

    @Inject
    lateinit var navigator: DepositNavigator

    /**
     * Created on first use in onViewCreated; the same instance is registered again if the view is
     * recreated.
     */
    private val pageListenerLazy = lazy { app.deposit.detail.PageChangeListener(this) }
    /**
     * Held by the fragment, not the view, so one adapter outlives view recreation and keeps its
     * items.
     */
    private val adapterManagerLazy: Lazy<ListAdapter> = lazy {
        ListAdapter(
            BindingDelegate(
                inflate = HistoryItemViewHolderFactory,
                isForType = IsHistoryItemPredicate,
                bind = HistoryDelegateInitializer,
                areItemsSame = AreItemsEqualFunction,
                areContentsSame = AreContentsEqualFunction,
                getChangePayload = NoOpBinderFunction,
                createInflaterProvider = LayoutInflaterProvider
            ),
            createCardSpec()
        )
    }
    val viewBinding by FragmentViewBindingDelegate(this, FragmentDetailDepositBinding::bind)

    val adapterManager: ListAdapter
        get() = adapterManagerLazy.value

    override fun injectDependencies() {
        // The first source that yields DetailDepositDependencies wins. If none of the three does,
        // the factory throws IllegalStateException naming this fragment.
        scopeFactory = {
            val fragment: Fragment = this
            // Dependencies are searched in the parent fragments, then in the activity, then in the application
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Stops at the nearest ServiceProvider ancestor. If that one lacks the
                // dependencies, lookup jumps to the activity and skips higher ancestors.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, DetailDepositDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, DetailDepositDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, DetailDepositDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            DetailDepositComponentImpl(dependencies as DetailDepositDependencies)
        }
        // The result must be a DetailDepositComponent; populate fills the @Inject fields store and
        // navigator.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as DetailDepositComponent).populate(this)
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Runs after the base keyboard handling; the error state's back button also comes through
        // here.
        navigator.onStart()
    }

    override fun render(state: DetailDepositFeature.State) {
        // Error takes precedence: with isError false but no detail, both the error view and the
        // content are hidden.
        viewBinding.stateError.isVisible = state.isError
        viewBinding.clCybeNix.isVisible = !state.isError && state.currentDepositDetail != null
        state.currentDepositDetail?.let { depositDetail ->
            adapterManager.setItems(state.history)
            // The empty-history text waits for loading to end, so an empty list during loading
            // shows only the skeleton.
            viewBinding.tvDepositEmptyHistory.isVisible = state.history.isEmpty() && state.isLoading.not()
            if (depositDetail.isWithdrawAvailable.not()) {
                viewBinding.flDepositTypeComment.isVisible = true
                // Falls back to the closed-deposit title when the state gives no reason.
                viewBinding.tvDepositTypeComment.text = depositDetail.withdrawUnavailableReason ?: getString(R.string.deposit_detail_closed_title)
                viewBinding.actionTransfer.blocked = true
                // Clearing the listener makes the blocked button inert, not just styled as
                // blocked.
                viewBinding.actionTransfer.setOnClickListener(null)
            } else {
                viewBinding.actionTransfer.blocked = false
                viewBinding.flDepositTypeComment.isVisible = false
                // The lambda captures this render's detail; each render replaces it.
                viewBinding.actionTransfer.setOnClickListener { navigator.onShow(depositDetail) }
            }
        } ?: kotlin.run {
            // Without a detail, any old history is cleared so it can't show under another deposit.
            adapterManager.setItems(emptyList())
        }

        // Rebuilt on every render with a single placeholder row, shown or hidden by isLoading.
        buildRecyclerSkeleton(
            viewBinding.rvDeposits,
            adapterManager,
            R.layout.item_skeleton_loan_list,
            itemCount = 1
        ).toggleState(state.isLoading)
    }

    fun showDepositId(position: Int) {
        // Throws if position is outside depositIds, so positions must come from the pager built on
        // the same list.
        viewBinding.toolbarTitle.text = getString(R.string.deposit_id, store.getState().depositIds[position])
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // The page list is read once here; later changes to depositIds don't reach this
            // adapter.
            vpDeposits.adapter = DepositPagerAdapter(this@DepositDetailFragment, store.getState().depositIds)
            // The pager opens on the deposit tapped in the list (or the page last shown), with its title.
            vpDeposits.setCurrentItem(store.getState().currentPosition, false)
            showDepositId(vpDeposits.currentItem)
            // The empty configurator leaves tabs without text.
            TabLayoutMediator(tlDeposits, vpDeposits) { _, _ -> }.attach()
            // Registered after the queued message, so the initial page is titled by the direct
            // showDepositId call above, not by the listener.
            vpDeposits.post {
                vpDeposits.registerOnPageChangeCallback(pageListenerLazy.value)
            }
            rvDeposits.setup(adapterManager) {
                // The divider size is margin_12 in pixels, truncated by toInt.
                val bitmapSize = resources.getDimension(R.dimen.margin_12).toInt()
                addBitmapDivider(bitmapSize, 1)
            }

            toolbar.setOnClickListener { navigator.onStop() }
            // Does nothing until a detail is loaded.
            actionInfo.setOnClickListener { store.getState().currentDepositDetail?.let { navigator.onHide(it) } }
            actionHelp.setOnClickListener { navigator.onClose() }
            stateError.setOnRefreshListener {
                // Only resumed pages receive Reload; paused or stopped pages keep their state.
                childFragmentManager.fragments.filterIsInstance<DepositPageFragment>()
                    .map {
                        if (it.isResumed) {
                            it.store.accept(DepositPageFeature.Intent2.Reload)
                        }
                    }
            }
            stateError.setOnBackClickListener {
                hideKeyboard()
            }
        }
    }

    override fun onQueryChanged(query: String) {
        // A query change puts the store into the error state and shows the query text in a
        // snackbar.
        store.accept(DetailDepositFeature.DetailDepositMessage.SetError)
        showSnackbar(query, null)
    }

    /**
     * News from the store is received but not acted on.
     */
    override fun handleEffect(effect: DetailDepositFeature.DetailDepositNews) {
    }

    override fun onFilterSelected(filter: DepositDetailPresentation) {
        // The chosen filter becomes the current deposit detail in the store.
        store.accept(DetailDepositFeature.DetailDepositMessage.SetDepositDetail(filter))
    }
}
