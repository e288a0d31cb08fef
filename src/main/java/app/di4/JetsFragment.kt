package app.di4

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.base.ElmFragment
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegate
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
import injection.getOrNull
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import landedor.com.R

/**
 * List of jets with a filter button, paging rows, a load skeleton and an error view.
 */
class JetsFragment : ElmFragment(R.layout.fragment_jets) {

  override val store get() = viewModel

  @set:Inject lateinit var viewModel: JetsFeature
  @set:Inject lateinit var presenter: FlightSearchCallbacks

  private val binding by FragmentViewBindingDelegate(this, FragmentJetsBinding::bind)

  /** Adapter for list. */
  private val adapter = lazy {
    // The error row's retry and the adapter's trailing callback both dispatch Clear.
    PagedDepositsAdapter(
      jetDelegate {
        store.accept(JetsFeature.Action.SelectJet(it.toIdName()))
      },
      loadingDelegate(),
      emptyStateDelegateWithDefaults(R.color.constWhite),
      errorDelegate(R.color.constWhite) { store.accept(JetsFeature.Action.Clear) }
    ) {
      store.accept(JetsFeature.Action.Clear)
    }
  }

  /** Skeleton shown over the list while it loads. */
  private val skeletonAdapter = lazy {
    // Reads binding, so it must first be touched while the view exists. It shows five placeholder
    // rows over the real adapter.
    binding.rvJets.buildRecyclerSkeleton(
      adapter.value,
      R.layout.item_skeleton_jet_loading,
      5
    )
  }

  override fun injectDependencies() {
    // Same lookup as elsewhere: nearest ServiceProvider fragment, then the activity, then the
    // application, else throw.
    componentFactory = {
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
    val component = ServiceRegistry.getOrCreate(componentKey, componentFactory) as JetsComponent
    component.injectJetsFragment(this)
  }

  override fun renderState(state: JetsFeature.JetsState) {
    with(receiver = binding) {
      stateError.isVisible = state.isFiltersError
      // The button is marked active while any filter is set, and it is disabled and spinning while
      // filters load.
      btnFilters.setActive(!state.currentFilter.isEmpty())
      btnFilters.setEnabled(!state.isFiltersLoading)
      btnFilters.setLoading(state.isFiltersLoading)
    }
    // The paging, error and empty flags go to the adapter together with the items.
    adapter.value.submitItems(
      state.jets,
      state.isNewPageLoading,
      state.isJetsError,
      state.isJetsEmpty
    )
    // The skeleton and refresh indicator change through renderDiff, not directly on every render.
    renderDiff(state) {
      diff(JetsFeature.JetsState::isEmptyLoading) { skeletonAdapter.value.toggleState(it) }
      diff(JetsFeature.JetsState::isRefreshing) { binding.pbRefreshing.isVisible = it }
    }
  }

  override fun handleNews(news: JetsFeature.Outcome) {
    when (news) {
      is JetsFeature.Outcome.Failure -> showSnackbar(news.message, null)
      // Success leads to the same onDateClick call as the filter button.
      JetsFeature.Outcome.Success -> presenter.onDateClick()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(receiver = binding) {
      toolbar.setOnClickListener { back() }
      btnFilters.setOnClickListener { presenter.onDateClick() }
      btnFilters.setOnCloseListener { presenter.onClearFilters() }
      with(receiver = stateError) {
        setOnBackClickListener { searchItems() }
        // Refresh dispatches Load. Back re-runs searchItems.
        setOnRefreshListener { store.accept(JetsFeature.Action.Load) }
      }
      rvJets.setup(adapter.value) {
        addBitmapDivider(dpToPx(HORIZONTAL_GAP).toInt(), VERTICAL)
      }
      // A single-line TextView only runs a marquee while selected, when the layout sets marquee
      // ellipsizing.
      tvFromCountry.isSelected = true
      tvFromCountry.setSingleLine()
      tvToCountry.isSelected = true
      tvToCountry.setSingleLine()
    }
  }

  override fun hideKeyboard() = presenter.onClearFilters()

  private companion object {
    const val HORIZONTAL_GAP = 12
  }

}
