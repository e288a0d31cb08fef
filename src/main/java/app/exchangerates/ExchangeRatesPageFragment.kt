/*
 * Shows the exchange rates page by injecting an ExchangeRatesPageFeature and rendering each State
 * as a rates list, an error view and a loading skeleton. Tapping the error view sends Load back to
 * the feature. injectDependencies must set feature before store is read, because store returns
 * that lateinit field. The skeleton wrapper is rebuilt in each onViewCreated, because it captures
 * the RecyclerView of the current view binding.
 */
package app.exchangerates

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.account.model.Currency2 as Currency
import app.base.ElmFragment
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider as HasComponentDependencies
import recycler.getOrNull as getDependencies
import app.camera.LoanFeatureComponent as ExchangeRatesPageComponent
import app.camera.CameraInjectorImpl as ExchangeRatesPageComponentImpl
import app.camera.LoanFeatureState as ExchangeRatesPageDependencies
import app.ui.ArgumentDelegate
import app.ui.buildRecyclerSkeleton
import app.ui.SectionBuilder.createDivider
import app.databinding.ExchangeRateItemBinding
import app.ui.toggleState
import app.wallet2.WalletActions
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentExchangeRatesPageBinding
import recycler.addItemDecoration
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class ExchangeRatesPageFragment : ElmFragment<ExchangeRatesPageFeature.State, ExchangeRatesPageFeature.Intent, Any>(
    R.layout.fragment_exchange_rates_page
) {
    companion object {
        private const val ARG_CURRENCY = "arg_currency"
    }

    lateinit var feature: ExchangeRatesPageFeature
    /**
     * Reads the currency argument. A non-null value of another type throws ClassCastException, and
     * a missing argument also fails at the final cast, since Currency is non-null.
     */
    private val currency: Currency by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_CURRENCY)
        if (value != null && value !is Currency) {
            throw ClassCastException("Property arg_currency has different class type")
        }
        value as Currency
    }
    lateinit var router: WalletActions
    /**
     * One adapter with a single delegate that binds ExchangeRatePresentation items to
     * ExchangeRateItemBinding. It is created on first use and shared by the skeleton and the list.
     */
    private val diComponent by lazy {
        ListAdapter(*arrayOf(
            BindingDelegate<ExchangeRatePresentation, ExchangeRateItemBinding>(
                inflate = ExchangeRateItemInflater,
                isForType = { it != null && ExchangeRateItemMatcher(it) },
                areItemsSame = ExchangeRateItemsEqualityCheck,
                areContentsSame = ExchangeRateContentEqualityCheck,
                getChangePayload = ExchangeRatePayloadProvider,
                bind = ExchangeRateItemBindingSetter,
                createInflaterProvider = ExchangeRateInflaterProvider
            )
        ))
    }
    /**
     * This is a var holding a lazy, so onViewCreated can swap in a fresh one and a new view never
     * reuses a skeleton built on an old view's RecyclerView.
     */
    private var skeletonHolder = createSkeletonHolder()
    private val skeletonAdapter get() = skeletonHolder.value

    private fun createSkeletonHolder() = lazy {
        // Uses five rows of the skeleton layout over the rates RecyclerView and the shared
        // adapter.
        buildRecyclerSkeleton(
            recyclerView = viewBinding.rvRates,
            adapter = diComponent,
            layout = R.layout.item_exchange_rate_skeleton,
            itemCount = 5
        )
    }
    private val viewBinding: FragmentExchangeRatesPageBinding by FragmentViewBindingDelegate(this, FragmentExchangeRatesPageBinding::bind)

    /**
     * The stored scopeFactory and scopeKey() are handed to ComponentStore.getOrCreate. The
     * resulting component is cast to ExchangeRatesPageComponent and injects this fragment.
     */
    override fun injectDependencies() {
        scopeFactory = {
            val selectedCurrency = currency
            // Dependencies come from the nearest parent fragment, else the activity, else the application
            var parent = parentFragment
            while (parent != null && parent !is HasComponentDependencies) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? HasComponentDependencies)?.dependencies
                ?.let { getDependencies(it, ExchangeRatesPageDependencies::class.java) }
                ?: (activity as? HasComponentDependencies)?.dependencies
                    ?.let { getDependencies(it, ExchangeRatesPageDependencies::class.java) }
                ?: (activity?.application as? HasComponentDependencies)?.dependencies
                    ?.let { getDependencies(it, ExchangeRatesPageDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${HasComponentDependencies::class.java.simpleName} for $this"
                )
            ExchangeRatesPageComponentImpl(dependencies as ExchangeRatesPageDependencies, selectedCurrency)
        }
        (ComponentStore.getOrCreate(scopeKey(), scopeFactory) as ExchangeRatesPageComponent).inject(this)
    }

    /**
     * Runs for each State. Reading skeletonAdapter here builds the skeleton lazily on the first
     * render of the current view.
     */
    override fun renderState(state: ExchangeRatesPageFeature.State) {
        diComponent.submitList(state.exchangeRates)
        viewBinding.errorState.isVisible = state.isErrorVisible
        skeletonAdapter.toggleState(state.isLoading)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        // Replaced before super.onViewCreated, so any skeleton created from here on uses this
        // view's binding and not a previous one's.
        skeletonHolder = createSkeletonHolder()
        super.onViewCreated(view, state)
        // Tapping the error view loads the rates again (Retry is the failed load's answer); its
        // visibility follows isErrorVisible.
        viewBinding.errorState.setOnClickListener {
            store.accept(ExchangeRatesPageFeature.Intent.Load)
        }
        // Attaches the shared adapter and adds a divider decoration of thickness 24.
        viewBinding.rvRates.setup(diComponent) {
            addItemDecoration(
                createDivider(
                    context = requireContext(),
                    thickness = 24
                )
            )
        }
    }

    /**
     * Reading this before injection throws UninitializedPropertyAccessException, because feature
     * is lateinit.
     */
    override val store: ExchangeRatesPageFeature
        get() = feature
}
