/*
 * Shows the city search screen, with a text field, a list of matching cities, an empty label and a
 * progress bar. Text changes go to a watcher built with this fragment and the field. Each rendered
 * state toggles view visibility and refills the adapter, and failure news is shown as a message.
 * Dependencies come from a component that ServiceRegistry holds under this fragment's key, built
 * from the nearest ServiceProvider. injectDependencies has to run before feature, store or
 * navigator is used, since those are lateinit.
 */
package app.booking

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.base.showMessage
import app.ui.FragmentArgumentDelegate as FragmentArgument
import app.ui.SectionBuilder
import app.ui.postHideIme
import app.ui.postShowIme
import app.ui.adapters.LayoutInflaterProvider as InflaterProvider
import app.ui.adapters.ItemEqualityDelegate
import app.ui.adapters.ContentEquality as ItemsContentEquality
import app.ui.adapters.TelbeRelCityBinder
import app.ui.adapters.TelbeRelCityBinderFactory
import app.ui.adapters.TelbeRelCityCheck
import app.ui.adapters.NoOpPairFunction as NoOpPayloadFunction
import com.landedor.entity.services.jets.CityType
import com.landedor.entity.services.jets.TelbeRelCity
import com.landedor.global.utils.FragmentViewBindingDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job as JobHandle
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import flight.FlightSearchCallbacks
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.DelegateListAdapter
import landedor.com.R

class SelectCityFragment : ElmFragment<SelectCityFeature.State, SelectCityFeature.Action, SelectCityFeature.News>(R.layout.fragment_select_city) {

    companion object

    private val cityType: CityType by FragmentArgument { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_city_type")
        // A missing argument passes this check, but it then fails on the cast to the non-null
        // CityType.
        if (value != null && value !is CityType) {
            throw ClassCastException("Property arg_city_type has different class type")
        }
        value as CityType
    }

    private val viewBinding by FragmentViewBindingDelegate(this, SelectCityBinder::bind)

    // Looks up the dependencies in the parent fragments, then the activity, then the application.
    private val componentFactory = {
        val type = cityType
        val fragment: Fragment = this
        var parentFragment = fragment.parentFragment
        while (parentFragment != null && parentFragment !is ServiceProvider) {
            // The walk stops at the first ancestor that is a ServiceProvider. If that ancestor has
            // no SelectCityDependencies, the lookup moves on to the activity rather than to
            // further ancestors.
            parentFragment = parentFragment.parentFragment
        }
        val dependencies = (parentFragment as? ServiceProvider)?.dependencies?.let { getOrNull(it, SelectCityDependencies::class.java) }
            ?: (fragment.activity as? ServiceProvider)?.dependencies?.let { getOrNull(it, SelectCityDependencies::class.java) }
            ?: (fragment.activity?.application as? ServiceProvider)?.dependencies?.let { getOrNull(it, SelectCityDependencies::class.java) }
            ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
        BookingComponent(dependencies as SelectCityDependencies, type)
    }
    /**
     * store simply returns feature, so any use before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: SelectCityFeature; override val store get() = feature
    lateinit var navigator: FlightSearchCallbacks
    var scope: JobHandle = Job()

    /**
     * The adapter is built lazily, on first use in onViewCreated or renderState, so its click
     * handler's use of store comes after injection.
     */
    private val citiesAdapter by lazy {
        DelegateListAdapter(
            BindingDelegate(
                TelbeRelCityCheck,
                InflaterProvider,
                TelbeRelCityBinder,
                ItemEqualityDelegate,
                ItemsContentEquality,
                NoOpPayloadFunction,
                TelbeRelCityBinderFactory { city: TelbeRelCity ->
                    store.accept(SelectCityFeature.Action.SelectCity(city))
                    // After the selection is sent, hideKeyboard also calls
                    // navigator.onClearFilters.
                    hideKeyboard()
                },
            )
        )
    }

    /**
     * componentFactory is handed to the registry as the builder for this key, and the result is
     * cast to SelectCityComponent before injecting.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(componentKey(), componentFactory) as SelectCityComponent).inject(this)
    }

    override fun renderState(state: SelectCityFeature.State) = viewBinding.run {
        // The list and the empty label are never shown together; which one appears depends on
        // isCitiesEmpty from the last SetCities.
        rvCities.isVisible = !state.isCitiesEmpty
        tvEmpty.isVisible = state.isCitiesEmpty
        // isInvisible hides the progress bar while keeping its layout space, so the other views do
        // not shift while loading.
        progress.isInvisible = !state.isLoading

        // The list is reset on every render, including after Reset, when the previous cities are
        // kept.
        citiesAdapter.setItems(state.cities)
    }

    override fun renderNews(news: SelectCityFeature.News) {
        when (news) {
            is SelectCityFeature.News.Failure -> showMessage(news.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            // The field is given focus and the keyboard is shown once the view is ready.
            with(etCity) {
                addTextChangedListener(SelectCityTextWatcher(this@SelectCityFragment, this))
                // The search field takes focus with the keyboard shown.
                requestFocus(); postShowIme()
            }

            with(rvCities) {
                RecyclerViewSetup.setupDefault(this, citiesAdapter)
                addItemDecoration(SectionBuilder.createDivider(requireContext(), 24, 0, R.color.dividerColor, 0))
            }

            with(toolbar) {
                // The title reads "from" for DEPARTURE and "to" for every other city type.
                title = getString(if (cityType == CityType.DEPARTURE) R.string.from else R.string.to)
                setNavigationOnClickListener { requireActivity().onBackPressed() }
            }
        }
    }

    override fun hideKeyboard() {
        // If the view is already gone, only the navigator call runs.
        view?.postHideIme()
        navigator.onClearFilters()
    }
}
