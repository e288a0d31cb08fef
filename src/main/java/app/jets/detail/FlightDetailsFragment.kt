/*
 * Shows the details screen for one jet and turns each feature state into views. The fragment finds
 * its dependencies by looking up the fragment chain, then the activity, then the application, and
 * injects the presenter and feature. Each state drives the error and loading panels, skeleton
 * placeholders over the price, photos, name and property list, and the limits on the passenger
 * buttons. Clicks and pager changes become feature actions or presenter calls. One-off outcomes
 * become a snackbar, or a toast followed by onSearchClick on the presenter.
 */
package app.jets.detail

import app.ui.input.ClickActionListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.clicks.ClickDispatcher
import app.deposits.pager.ScalePageTransformer
import app.fragment.click.FragmentClickListener
import app.injection.loan.ClickRouter
import app.jets.detail.FlightDetailsFeature.Outcome
import app.jets.detail.FlightDetailsFeature.Action
import app.jets.detail.FlightDetailsFeature.State as State2
import app.ui.buildRecyclerSkeleton
import app.ui.buildViewSkeleton
import app.ui.toggleState
import app.ui.adapters.ImageBinder
import app.ui.adapters.JetImageHolderFactory
import app.ui.adapters.JetPropertyBinder2
import app.ui.adapters.JetPropertyViewCreator
import com.landedor.entity.services.jets.JetProperty
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.jet_rental.databinding.FragmentFlightDetailsBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import flight.FlightSearchCallbacks
import recycler.RecyclerViewSetup
import skeleton.LoadState
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class FlightDetailsFragment : ElmFragment<State2, Action, Outcome>(R.layout.fragment_flight_details) {

    /**
     * Set by injection and also used by the helper actions; it receives the search, clear-filter
     * and detail-selected calls.
     */
    lateinit var presenter: FlightSearchCallbacks

    /**
     * Exposed as store, and every state read and action in this fragment goes through it.
     */
    lateinit var viewModel: FlightDetailsFeature
    override val store: FlightDetailsFeature
        get() = viewModel

    override fun injectDependencies() {
        // The factory is handed to ServiceRegistry.getOrCreate under this fragment's scope name,
        // and the component it returns is cast and injects this fragment, which must fill the
        // lateinit fields before they are read.
        val componentFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            // Dependencies come from the nearest providing parent fragment, then the activity, then the application
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.getOrNull(FlightDetailsDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(FlightDetailsDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(FlightDetailsDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            TabsComponent(dependencies as FlightDetailsDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, componentFactory) as FlightDetailsComponent).inject(this)
    }

    /**
     * A Failure shows its message in a snackbar, and a Success shows a long toast and then calls
     * onSearchClick on the presenter.
     */
    override fun handleNews(outcome: Outcome) {
        when (outcome) {
            is Outcome.Failure -> showSnackbar(outcome.message, null)
            Outcome.Success -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.application_successfully_sent),
                    Toast.LENGTH_LONG
                ).show()
                presenter.onSearchClick()
            }
        }
    }

    /**
     * Lazy, so one adapter serves every view the fragment creates; its single delegate binds
     * JetProperty items, and a tap on one runs RequestBookingAction.
     */
    internal val propertiesAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                inflate = JetPropertyViewCreator,
                isForType = { it is JetProperty },
                bind = JetPropertyBinder2(RequestBookingAction(this)),
            ),
        )
    }
    /**
     * Feeds the photo pager with photo URL strings; a tap on an image opens the viewer through
     * ShowImageViewerAction.
     */
    internal val photosAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                inflate = JetImageHolderFactory,
                isForType = { it is String },
                bind = ImageBinder(ShowImageViewerAction(this)),
            ),
        )
    }

    /**
     * These hold the views they stand in for, so onViewCreated builds them anew for each view.
     */
    private lateinit var propertySkeleton: LoadState
    private lateinit var photoSkeleton: LoadState
    private lateinit var priceSkeleton: LoadState
    private lateinit var propertyLoading: LoadState

    override fun hideKeyboard() {
        presenter.onClearFilters()
    }

    override fun renderState(state: State2) {
        with(state) {
            updateState(this, DetailScreenBuilder(this@FlightDetailsFragment))
            viewBinding.apply {
                stateError.visibility = if (isError) View.VISIBLE else View.GONE
                viewLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
                jetErrorState.visibility = if (isJetDetailsError) View.VISIBLE else View.GONE
                // The property skeleton also covers price loading, while the other three follow
                // only the details load.
                propertySkeleton.toggleState(isJetDetailsLoading || isPriceLoading)
                photoSkeleton.toggleState(isJetDetailsLoading)
                priceSkeleton.toggleState(isJetDetailsLoading)
                propertyLoading.toggleState(isJetDetailsLoading)

                // Decrease is disabled at one passenger, and increase is disabled at the jet's
                // capacity, or at 20 when no jet detail is loaded; with capacity 8 and a count of
                // 8, only decrease stays enabled.
                ibDecreasePassenger.isEnabled = flightDetails.passengersCount != 1
                ibIncreasePassenger.isEnabled = flightDetails.passengersCount != (jetDetail?.passengers ?: 20)
            }
        }
    }

    /**
     * Fills the string resource with position plus one, a slash and the photo count, so position 0
     * with five URLs gives "1", "/" and "5". The count is read from the current state and is 0
     * when no jet detail is loaded.
     */
    internal fun bindPhotoCounter(view: TextView, position: Int) {
        view.text = getString(
            R.string.spaced_triple_value,
            (position + 1).toString(),
            "/",
            store.stateFlow.value.jetDetail?.photoUrls.orEmpty().size.toString()
        )
    }

    /**
     * The skeletons are rebuilt here for each new view, and renderState toggles them, so they must
     * be assigned before the first render runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            propertySkeleton = buildViewSkeleton(loadingPrice, R.layout.layout_simple_skeleton)
            photoSkeleton = buildViewSkeleton(viewJetImagesLoading, R.layout.layout_simple_skeleton)
            priceSkeleton = buildViewSkeleton(tvJetName, R.layout.layout_simple_skeleton)
            propertyLoading = buildRecyclerSkeleton(rvProperties, propertiesAdapter, R.layout.item_skeleton_jet_property_loading, 4)
            // Touches on the fragment's root view go to a TabTouchListener built with this
            // binding.
            this@FlightDetailsFragment.view?.setOnTouchListener(TabTouchListener(this))
            ibIncreasePassenger.setOnClickListener {
                store.accept(FlightDetailsFeature.Action.IncrementPassengers)
            }
            ibDecreasePassenger.setOnClickListener(ClickRouter(this@FlightDetailsFragment, 2))
            ibBack.setOnClickListener(ClickActionListener(this@FlightDetailsFragment, 28))
            llFlightDate.setOnClickListener(FragmentClickListener(this@FlightDetailsFragment, 1))
            btnSendRequest.setOnClickListener(ClickDispatcher(this@FlightDetailsFragment, this, 3))
            // Tapping the details error panel sends Initialize again, so the load is retried.
            jetErrorState.setOnClickListener{ store.accept(FlightDetailsFeature.Action.Initialize)}
            // ErrorRetryHandler is passed in as the adapter config, and it sets a two-span grid
            // layout.
            RecyclerViewSetup.setup(rvProperties, propertiesAdapter, ErrorRetryHandler)
            vpJetPhotos.apply {
                adapter = photosAdapter
                setPageTransformer(ScalePageTransformer())
                // pageChangeListener is one lazy instance, so the same callback is registered
                // again on each new pager.
                registerOnPageChangeCallback(pageChangeListener)
            }
            // Fills the counter from the stored position, so it has a value before any page change
            // arrives.
            bindPhotoCounter(tvImageCounter, store.stateFlow.value.selectedJetImagePos)
        }
    }

    private val pageChangeListener by lazy { PhotoPageChangeListener(this) }

    /**
     * Binding for the current view; the page listener and the helper actions reach the views
     * through it.
     */
    val viewBinding by FragmentViewBindingDelegate(this, FragmentFlightDetailsBinding::bind)

}
