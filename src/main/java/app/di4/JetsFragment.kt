/*
 * Shows a paged list of jets with a filters button and an error view, all driven by the
 * JetsFeature store. injectDependencies must run first: it gets or creates a JetsComponent in
 * ServiceRegistry, which sets viewModel and presenter. Each renderState updates the filter widgets
 * and the adapter, then feeds stateHolder and ScreenActionsRegistrar, and records the state as
 * lastRendered only at the end. Outcomes and button taps go either to the store or to the
 * presenter.
 */
package app.di4

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.base.ElmFragment
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegate
import app.common.ui.StateHolder
import app.deposits.common.loadingDelegate
import app.telberel.databinding.FragmentJetsBinding
import app.ui.adapters.jetDelegate
import app.ui.buildRecyclerSkeleton
import app.ui.dpToPx
import app.ui.toggleState
import com.landedor.global.utils.FragmentViewBindingDelegate
import flight.FlightSearchCallbacks
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import landedor.com.R

class JetsFragment : ElmFragment<JetsFeature.State, JetsFeature.Action, JetsFeature.Outcome>(R.layout.fragment_jets) {

  /**
   * A getter, so it reads viewModel at each use; before injection that throws
   * UninitializedPropertyAccessException.
   */
  override val store get() = viewModel

  @set:Inject lateinit var viewModel: JetsFeature
  @set:Inject lateinit var presenter: FlightSearchCallbacks

  val binding by FragmentViewBindingDelegate(this, FragmentJetsBinding::bind)

  /** Adapter for list. */
  private val adapter = lazy {
    // Lazy, so one adapter outlives each view and is set on every new rvJets; the error item's
    // button and the trailing callback both send Clear.
    PagedDepositsAdapter(
      jetDelegate {
        store.accept(JetsFeature.Action.SelectJet(it.toIdName()))
      },
      loadingDelegate(),
      emptyStateDelegateWithDefaults(R.color.constWhite),
      errorDelegate(R.color.constWhite) { store.accept(JetsFeature.Action.Clear) },
      // The next page is asked halfway through the last one: the paginator's pages hold 5 jets.
      prefetchDistance = 5,
    ) {
      store.accept(JetsFeature.Action.Clear)
    }
  }

  /** Skeleton shown over the list while it loads. */
  var skeletonAdapter = lazy {
    buildRecyclerSkeleton(
      binding.rvJets,
      adapter.value,
      R.layout.item_skeleton_jet_loading,
      5
    )
  }

  override fun injectDependencies() {
    // Only the nearest ServiceProvider ancestor is tried; if it lacks JetsDependencies, lookup
    // goes to the activity and then the application, never to fragments higher up.
    scopeFactory = {
      // Dependencies are looked up in the parent fragments first, then in the activity and the application
      var parent = parentFragment
      while (parent != null && parent !is ServiceProvider) {
        parent = parent.parentFragment
      }
      val dependencies = (parent as? ServiceProvider)?.dependencies
        ?.let { getOrNull(it, JetsDependencies::class.java) }
        ?: (activity as? ServiceProvider)?.dependencies
          ?.let { getOrNull(it, JetsDependencies::class.java) }
        ?: (activity?.application as? ServiceProvider)?.dependencies
          ?.let { getOrNull(it, JetsDependencies::class.java) }
        ?: throw IllegalStateException(
          "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
        )
      AppComponent(dependencies as JetsDependencies)
    }
    // Throws ClassCastException if the object kept under componentKey() is not a JetsComponent.
    val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as JetsComponent
    component.injectJetsFragment(this)
  }

  override fun renderState(state: JetsFeature.State) {
    with(receiver = binding) {
      stateError.isVisible = state.isFiltersError
      btnFilters.setActive(!state.currentFilter.isEmpty)
      // While filters load, the button is disabled and shows loading together.
      btnFilters.setEnabled(!state.isFiltersLoading)
      btnFilters.setLoading(state.isFiltersLoading)
    }
    adapter.value.submitItems(
      state.jets,
      state.isNewPageLoading,
      state.isJetsError,
      state.isJetsEmpty
    )
    // The skeleton, refresh indicator and cities change only when their field changed since the
    // last render.
    stateHolder.state = state
    ScreenActionsRegistrar(this)(stateHolder.watcher)
    // Assigned last, so while the registrar runs, the lambda given to stateHolder still yields the
    // previous state.
    lastRendered = state
  }

  override fun handleNews(news: JetsFeature.Outcome) {
    when (news) {
      is JetsFeature.Outcome.Failure -> showSnackbar(news.message, null)
      JetsFeature.Outcome.Success -> presenter.onDateClick()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Cleared so the first render on this view has no earlier state to compare with.
    lastRendered = null
    // A skeleton that was already built holds the old view's rvJets, so a fresh lazy binds the new
    // one.
    if (skeletonAdapter.isInitialized()) {
      skeletonAdapter = lazy {
        buildRecyclerSkeleton(binding.rvJets, adapter.value, R.layout.item_skeleton_jet_loading, 5)
      }
    }
    super.onViewCreated(view, savedInstanceState)
    with(receiver = binding) {
      toolbar.setOnClickListener { hideKeyboard() }
      // The filters screen chooses among the classes and producers loaded here.
      btnFilters.setOnClickListener {
        // Reads the store's current state at tap time; a null filters makes the tap do nothing.
        store.getState().filters?.let { presenter.onFiltersApplied(it.classes, it.producers) }
      }
      btnFilters.setOnCloseListener { presenter.onClearFilters() }
      with(receiver = stateError) {
        setOnBackClickListener(RefreshAction(this@JetsFragment))
        // Refresh loads the filters again; back leaves the list.
        setOnRefreshListener(SearchClickAction(this@JetsFragment))
      }
      rvJets.setup(adapter.value) {
        addBitmapDivider(dpToPx(HORIZONTAL_GAP).toInt(), VERTICAL)
      }
      // Selection lets a marquee ellipsize scroll, if the layout sets one.
      tvFromCountry.isSelected = true
      tvFromCountry.setSingleLine()
      tvToCountry.isSelected = true
      tvToCountry.setSingleLine()
    }
  }

  override fun hideKeyboard() = presenter.onClearFilters()

  private var lastRendered: JetsFeature.State? = null

  /**
   * The lambda reads lastRendered at each call rather than capturing a value once.
   */
  private val stateHolder = StateHolder { lastRendered }

  private companion object {
    const val HORIZONTAL_GAP = 12
  }

}
