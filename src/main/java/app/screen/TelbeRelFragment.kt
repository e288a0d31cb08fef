package app.screen

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.injection.ComponentStore
import di.ServiceProvider
import app.injection.getOrNull
import app.ui.buildRecyclerSkeleton
import com.landedor.entity.services.jets.TelbeRelCity
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.jet_rental.databinding.FragmentTelbeRelBinding
import flight.FlightSearchCallbacks
import app.ui.adapters.EmptyUnitActionAlt
import app.ui.adapters.IsPopularFlight
import app.ui.adapters.PopularFlightIdComparator
import app.ui.adapters.PopularFlightItemBinder
import app.ui.adapters.PopularFlightViewCreator
import app.ui.adapters.TagEqual
import flights.ViewGroupInflaterFactory
import javax.inject.Inject
import recycler.setupRecyclerView
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

/**
 * Screen for picking a jet route; state drives the views, one-off results show a snackbar or
 * navigate.
 */
internal class TelbeRelFragment :
    ElmFragment<TelbeRelFeature.State, TelbeRelFeature.Result>(R.layout.fragment_jet_rental) {

    /**
     * Throws ClassCastException if the store holds a component for this scope that is not a
     * TelbeRelComponent.
     */
    override fun injectDependencies() {
        (ComponentStore.getOrCreate(getScopeName(), componentFactory) as TelbeRelComponent).inject(this)
    }

    override val store: TelbeRelFeature get() = viewModel
    override fun renderResult(result: TelbeRelFeature.Result) {
        when (result) {
            is TelbeRelFeature.Result.Failure -> {
                // A null second argument passes no action to the snackbar.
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
        // Enabled only when both cities are set, so the !! on click holds while the button can be
        // pressed.
        binding.btnNext.isEnabled = state.flightDetails?.cityTo != null && state.flightDetails.cityFrom != null
        // Per-field observers are registered on every render, bound to this state.
        observeState(state, StateBinder(this, state))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Close and the error screen's back both go through hideKeyboard, which calls
            // router.onClearFilters.
            ibClose.setOnClickListener { hideKeyboard() }
            btnNext.setOnClickListener {
                router.onFlightDetailsClick(store.state.flightDetails!!)
            }
            tvDepartureCity.setOnClickListener {
                router.onDepartureCityClick {
                    // Throws ClassCastException if the router returns anything other than a
                    // TelbeRelCity.
                    val city = it as TelbeRelCity
                    store.accept(TelbeRelFeature.Action.SetDepartureCity(city = city))
                }
            }
            tvArrivalCity.setOnClickListener {
                router.onArrivalCityClick {
                    val city = it as TelbeRelCity
                    store.accept(TelbeRelFeature.Action.SetArrivalCity(city = city))
                }
            }
            tvDate.setOnClickListener {
                router.onCalendarClick(DateSelectedListener(this@TelbeRelFragment))
            }
            stateError.setOnRefreshListener(RefreshListener(this@TelbeRelFragment))
            // Same Refresh action as the error state's refresh.
            errorFlights.setOnClickListener { store.accept(TelbeRelFeature.Action.Refresh) }
            stateError.setOnBackClickListener(BackClickListener(this@TelbeRelFragment))
        }
        // Uses the lazy popularAdapter, so it is built here at the latest.
        setupRecyclerView(binding.rvPopularFlights, popularAdapter, SkeletonRefreshAction)
    }

    @Inject
    lateinit var viewModel: TelbeRelFeature

    val binding by FragmentViewBindingDelegate(this, FragmentTelbeRelBinding::bind)

    @Inject
    lateinit var router: FlightSearchCallbacks

    init {
        // Ищет зависимости у родительских фрагментов, затем у активности и у приложения
        componentFactory = {
            var parentProvider: Fragment? = parentFragment
            while (parentProvider != null && parentProvider !is ServiceProvider<*>) {
                // Stops at the nearest parent that is a ServiceProvider; if it lacks the
                // dependencies, farther parents are skipped and the activity is tried.
                parentProvider = parentProvider.parentFragment
            }
            val dependencies = (parentProvider as? ServiceProvider<*>)?.services?.getOrNull(
                TelbeRelDependencies::class.java
            )
                ?: (activity as? ServiceProvider<*>)?.services?.getOrNull(TelbeRelDependencies::class.java)
                ?: (activity?.application as? ServiceProvider<*>)?.services?.getOrNull(
                    TelbeRelDependencies::class.java
                )
                ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            TelbeRelComponentImpl(dependencies)
        }
    }

    override fun hideKeyboard() {
        router.onClearFilters()
    }

    /**
     * Created once per fragment instance and kept across view recreation.
     */
    val popularAdapter: ListAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                viewCreator = PopularFlightViewCreator,
                viewTyper = IsPopularFlight(),
                idComparator = PopularFlightIdComparator,
                contentComparator = TagEqual,
                payloadSupplier = EmptyUnitActionAlt,
                onBinder = PopularFlightItemBinder(
                    onItemClick = PopularFlightClickListener(this@TelbeRelFragment),
                ),
                layoutInflaterFactory = ViewGroupInflaterFactory,
            )
        )
    }

    /**
     * Touching this needs binding, so only after the view exists; shows 5 placeholder rows.
     */
    val skeletonAdapter by lazy {
        buildRecyclerSkeleton(
            rv = binding.rvPopularFlights,
            adapter = popularAdapter,
            layout = R.layout.item_skeleton_flight_loading,
            itemCount = 5,
        )
    }
}
