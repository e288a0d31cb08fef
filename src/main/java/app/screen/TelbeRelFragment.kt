/*
 * Runs the jet-rental search screen as an Elm-style fragment: taps become actions on the injected
 * TelbeRelFeature store, one-off results arrive in handleNews, and each state passes through
 * renderState. renderState sets visibility flags directly and leaves field updates to StateBinder,
 * whose watchers compare against lastRendered through stateHolder. Dependencies come from a
 * ScreenComponent that scopeFactory builds from the nearest ScreenComponent2. One popularAdapter
 * serves both the list and its skeleton, and the skeleton is rebuilt for each new view.
 */
package app.screen

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.common.ui.StateHolder
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider
import recycler.getOrNull
import app.ui.DateTimeHelper
import app.ui.buildRecyclerSkeleton
import com.landedor.entity.services.jets.CityType
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.jet_rental.databinding.FragmentTelbeRelBinding
import flight.FlightSearchCallbacks
import app.ui.adapters.EmptyUnitActionAlt
import app.ui.adapters.IsPopularFlight
import app.ui.adapters.PopularFlightIdComparator
import app.ui.adapters.PopularFlightItemBinder
import app.ui.adapters.PopularFlightViewCreator
import app.ui.adapters.TagEqual
import app.ui.adapters.ViewGroupInflaterFactory
import javax.inject.Inject
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

/**
 * injectDependencies fetches or creates the component under scopeName with scopeFactory and
 * attaches this fragment to it as a ScreenListener.
 */
internal class TelbeRelFragment :
    ElmFragment<TelbeRelFeature.State, TelbeRelFeature.Action, TelbeRelFeature.Result>(R.layout.fragment_jet_rental) {

    /**
     * Throws ClassCastException if the store holds a component for this scope that is not a
     * ScreenListener.
     */
    override fun injectDependencies() {
        (ComponentStore.getOrCreate(scopeName, scopeFactory) as ScreenListener).attach(this)
    }

    /**
     * viewModel is lateinit, so reading store before injection throws
     * UninitializedPropertyAccessException.
     */
    override val store: TelbeRelFeature get() = viewModel
    override fun handleNews(result: TelbeRelFeature.Result) {
        // Done moves on through router.onDateClick; results other than Failure and Done are
        // ignored.
        when (result) {
            is TelbeRelFeature.Result.Failure -> {
                showSnackbar(result.message, null)
            }

            is TelbeRelFeature.Result.Done -> {
                router.onDateClick()
            }

            else -> {}
        }
    }

    override fun renderState(state: TelbeRelFeature.State) {
        binding.flLoading.isVisible = state.isLoading
        binding.viewLoading.isVisible = state.isLoading
        binding.errorFlights.isVisible = state.isFlightsError
        binding.stateError.isVisible = state.isErrorVisible
        // Enabled only when both cities are set, so a departure without an arrival keeps it
        // disabled; the flightDetails!! in the click handler depends on this.
        binding.btnNext.isEnabled = state.flightDetails?.cityTo != null && state.flightDetails.cityFrom != null
        // Per-field observers are registered on every render, bound to this state; each pushes
        // its field only when it changed since the last render.
        stateHolder.state = state
        StateBinder(this, state)(stateHolder.watcher)
        // Set only after the watchers have run, so during the pass stateHolder's provider still
        // returns the previous render's state.
        lastRendered = state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The new view's first render is therefore not compared with a state drawn into the old
        // view.
        lastRendered = null
        // A view recreated after Back gets a skeleton over its own list.
        skeletonAdapterHolder = newSkeletonAdapter()
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ibClose.setOnClickListener { hideKeyboard() }
            btnNext.setOnClickListener {
                // Navigates with the current flight details; see the btnNext rule in renderState.
                router.onFlightDetailsClick(store.getState().flightDetails!!)
            }
            // The cities are picked on the city screen, which puts them into FlightSearchState;
            // the feature reads them back from there.
            tvDepartureCity.setOnClickListener {
                router.onCityTypeSelected(CityType.DEPARTURE)
            }
            tvArrivalCity.setOnClickListener(DispatchClickListener(this@TelbeRelFragment, 0))
            tvDate.setOnClickListener {
                // The picker opens at the current time; SetFlightDate carries the picked millis to
                // the store.
                DateTimeHelper.showDatePicker(
                    this@TelbeRelFragment,
                    System.currentTimeMillis(),
                    DateSelectedListener(this@TelbeRelFragment)
                )
            }
            stateError.setOnRefreshListener(RefreshListener(this@TelbeRelFragment))
            // Reloads the popular flights only.
            errorFlights.setOnClickListener { store.accept(TelbeRelFeature.Action.Fetch) }
            // Back goes through hideKeyboard, which here calls router.onClearFilters.
            stateError.setOnBackClickListener(BackClickListener(this@TelbeRelFragment))
        }
        binding.rvPopularFlights.setup(popularAdapter, SkeletonRefreshAction)
    }

    @Inject
    lateinit var viewModel: TelbeRelFeature

    val binding by FragmentViewBindingDelegate(this, FragmentTelbeRelBinding::bind)

    @Inject
    lateinit var router: FlightSearchCallbacks

    /**
     * The factory reads parentFragment and activity when it is called, not at construction. The
     * search stops at the first parent fragment that is a ServiceProvider; if that one lacks
     * ScreenComponent2, it tries the activity and then the application instead of fragments
     * further up. It throws IllegalStateException when none has one.
     */
    init {
        // Ищет зависимости у родительских фрагментов, затем у активности и у приложения
        scopeFactory = {
            var parentProvider: Fragment? = parentFragment
            while (parentProvider != null && parentProvider !is ServiceProvider) {
                parentProvider = parentProvider.parentFragment
            }
            val dependencies = (parentProvider as? ServiceProvider)?.services?.getOrNull(
                ScreenComponent2::class.java
            )
                ?: (activity as? ServiceProvider)?.services?.getOrNull(ScreenComponent2::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(
                    ScreenComponent2::class.java
                )
                ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            ScreenComponent(dependencies)
        }
    }

    /**
     * Leaves the keyboard alone and calls router.onClearFilters; both ibClose and stateError's
     * back click end up here.
     */
    override fun hideKeyboard() {
        router.onClearFilters()
    }

    /**
     * Built once per fragment on first use and shared by the RecyclerView setup and the skeleton.
     */
    val popularAdapter: ListAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                inflater = PopularFlightViewCreator,
                typeMatcher = IsPopularFlight(),
                idEquality = PopularFlightIdComparator,
                contentEquality = TagEqual(),
                payloadFactory = EmptyUnitActionAlt,
                bind = PopularFlightItemBinder(
                    onClick = PopularFlightClickListener(this@TelbeRelFragment),
                ),
                inflaterProvider = ViewGroupInflaterFactory,
            )
        )
    }

    /**
     * Returns an unforced Lazy, so the skeleton is built over binding.rvPopularFlights only on the
     * first read of skeletonAdapter, with 5 item_skeleton_flight_loading rows wrapping
     * popularAdapter.
     */
    private fun newSkeletonAdapter() = lazy {
        buildRecyclerSkeleton(
            recyclerView = binding.rvPopularFlights,
            adapter = popularAdapter,
            layout = R.layout.item_skeleton_flight_loading,
            itemCount = 5,
        )
    }
    private var skeletonAdapterHolder = newSkeletonAdapter()
    /**
     * Forces the current holder, so the first loading toggle after a new view builds that view's
     * skeleton.
     */
    val skeletonAdapter get() = skeletonAdapterHolder.value

    private var lastRendered: TelbeRelFeature.State? = null

    /**
     * Supplies lastRendered as the previous state the watchers compare against.
     */
    private val stateHolder = StateHolder { lastRendered }
}
