/*
 * Shows a block of recent history operations in a list, driven by an Elm-style store. onResume and
 * the retry view send Started, and renderState copies the state's list, loading flag and error
 * flag into the adapter, the skeleton and the error view. Row taps reach
 * showDetailHistoryBottomFragment, which maps the operation through the router and opens
 * HistoryDetailFragment under this fragment. The skeleton wraps the list adapter around the
 * current RecyclerView, so it is rebuilt for each new view.
 */
package app.history3

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.history.detail.HistoryDetailFragment
import app.history.detail.HistoryDetailMapper
import app.ui.MemoizedFunction
import app.ui.adapters.createCardSpec
import app.ui.adapters.createHistorySpec
import app.ui.buildRecyclerSkeleton
import app.ui.dpToPx
import app.ui.toggleState
import app.callbacks.CloseListener as SelectTabListener
import com.landedor.entity.transactions.DetailHistory
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentHistoryBlockBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.ListAdapter
import landedor.com.R

/**
 * The effect type is Any and handleEffect is empty, so the store drives this screen only through
 * State.
 */
class HistoryBlockFragment : ElmFragment<HistoryBlockFeature.State, HistoryBlockFeature.Action, Any>(R.layout.fragment_history_block) {

    private val viewBinding: FragmentHistoryBlockBinding by FragmentViewBindingDelegate(
        this,
        FragmentHistoryBlockBinding::bind
    )

    /**
     * Set by inject() in injectDependencies; store returns it, so the store cannot be read before
     * injection has run.
     */
    @Inject
    lateinit var viewModel: HistoryBlockFeature

    @Inject
    internal lateinit var router: HistoryDetailMapper

    override val store: HistoryBlockFeature
        get() = viewModel

    override fun injectDependencies() {
        // The factory is passed to ServiceRegistry.getOrCreate under componentKey(). If no
        // level provides HideByFlipComponent, it throws IllegalStateException.
        scopeFactory = {
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The walk stops at the first ServiceProvider ancestor even if it lacks
                // HideByFlipComponent; in that case the chain below still tries the activity, then
                // the application.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, HideByFlipComponent::class.java) }
                ?: (activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, HideByFlipComponent::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, HideByFlipComponent::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@HistoryBlockFragment}"
                )
            HistoryBlockComponentImpl(dependencies as HideByFlipComponent)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as HideByFlipInjector).inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first, so the block reloads each time the fragment
        // comes back to the foreground.
        store.accept(HistoryBlockFeature.Action.Started)
    }

    /**
     * Only the nearest SelectTabListener ancestor is used; the activity is tried only when no
     * parent fragment implements it. In this file the value is read only by the "all" button, so a
     * missing listener throws on that click.
     */
    val selectTabListener: SelectTabListener by MemoizedFunction { fragment: Fragment ->
        var parent = fragment.parentFragment
        while (parent != null && parent !is SelectTabListener) {
            parent = parent.parentFragment
        }
        parent as? SelectTabListener ?: run {
            if (fragment.activity !is SelectTabListener) {
                throw IllegalStateException(
                    "Can't find suitable ${SelectTabListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as SelectTabListener
        }
    }

    private val adapter by lazy {
        // A row tap opens the operation's detail sheet (the tab listener is for "all", not for
        // rows); the date headers are flat cards with a 7 px margin.
        ListAdapter(createHistorySpec(ShowDetailHistoryReference(this)), createCardSpec(0f, 7))
    }

    /**
     * A var so onViewCreated can swap in a fresh Lazy; a cached skeleton would stay bound to the
     * RecyclerView of an earlier view.
     */
    private var headerAdapterLazy = newHeaderAdapterLazy()

    private val headerAdapter get() = headerAdapterLazy.value

    private fun newHeaderAdapterLazy() = lazy {
        buildRecyclerSkeleton(viewBinding.rvHistory, adapter, R.layout.layout_history_skeleton, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaced before super.onViewCreated, so any renderState reached from there already gets
        // a skeleton for the new view.
        headerAdapterLazy = newHeaderAdapterLazy()
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvHistory.setup(adapter) {
            // The 12 dp gap is converted to pixels before it reaches the divider.
            addBitmapDivider(
                dpToPx(12).toInt(),
                1
            )
        }
        // Retry reloads the block; "all" asks the tab shell to switch to the history tab.
        viewBinding.errorState.setOnClickListener { store.accept(HistoryBlockFeature.Action.Started) }
        viewBinding.btnAll.setOnClickListener { selectTabListener.onClose() }
    }

    override fun renderState(state: HistoryBlockFeature.State) {
        adapter.submitList(state.histories)
        // The first read here builds the skeleton over rvHistory, and the loading flag then
        // switches between skeleton and real rows.
        headerAdapter.toggleState(state.isLoading)
        viewBinding.errorState.isVisible = state.isErrorVisible
    }

    override fun handleEffect(news: Any) {}

    /**
     * Public so the ShowDetailHistoryReference passed to the adapter can call back into this
     * fragment.
     */
    fun showDetailHistoryBottomFragment(history: DetailHistory) {
        // Hosting the dialog in childFragmentManager ties it to this fragment, not to the
        // activity.
        HistoryDetailFragment.newInstance(router.buildDetail(history)).show(childFragmentManager, null)
    }
}
