/*
 * Shows a JetDetail from the fragment arguments as two swipeable pages, a description and a
 * specifications page, with matching tabs. Each page fragment receives the same JetDetail under
 * the same argument key. Dependencies are resolved in injectDependencies through the nearest
 * ServiceProvider, and ServiceRegistry returns the component for scopeName. A
 * PropertiesPageChangeCallback is registered in onViewCreated and unregistered in onDestroyView,
 * so it reaches the pager only while the view exists.
 */
package app.telberel.flightdetails

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.ui.CommonUtils
import app.ui.MemoizedFunction
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.entity.services.jets.JetDetail
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import flight.FlightSearchCallbacks
import screens.TabsScreenBinding
import landedor.com.R

class AdditionalJetPropertiesFragment : BaseFragment(R.layout.fragment_additional_jet_properties) {

    /**
     * Throws ClassCastException if the argument holds another type, and the cast to a non-null
     * JetDetail also throws when the argument is missing.
     */
    private val jetDetails by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_DETAILS)
        if (value != null && value !is JetDetail) {
            throw ClassCastException("Property $ARG_DETAILS has different class type")
        }
        value as JetDetail
    }

    /**
     * Public because PropertiesPageChangeCallback reads the pager through this binding.
     */
    val viewBinding by FragmentViewBindingDelegate(this, TabsScreenBinding::bind)

    /**
     * Lazy, so the instance unregistered in onDestroyView is the one registered in onViewCreated.
     */
    private val pageChangeListener by lazy { PropertiesPageChangeCallback(this) }

    /**
     * Four dp converted to pixels, used for every side of each tab view.
     */
    private val margin by lazy { CommonUtils.dpToPx(4).toInt() }

    /**
     * Must be set by inject before hideKeyboard runs, otherwise reading it throws.
     */
    lateinit var presenter: FlightSearchCallbacks

    override fun injectDependencies() {
        // The provider lookup runs only when the registry invokes this factory.
        scopeFactory = {
            // Dependencies come from the nearest provider: parent fragments, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.getOrNull(AdditionalPropertiesDependencies::class.java)
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(AdditionalPropertiesDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(AdditionalPropertiesDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            RouterInjector(dependencies as AdditionalPropertiesDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as AdditionalPropertiesComponent).inject(this)
    }

    override fun hideKeyboard() {
        presenter.onClearFilters()
    }

    override fun onDestroyView() {
        // Removes the same lazy instance that was registered, and does nothing if the view or the
        // pager is missing.
        view?.findViewById<ViewPager2>(R.id.vp_properties)?.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            pager.registerOnPageChangeCallback(pageChangeListener)
            pager.adapter = PropertiesPagerAdapter()
            // Position 0 gets the description title and any other position gets specifications,
            // matching the two pages the adapter creates.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = if (position == 0) getString(R.string.description) else getString(R.string.specifications)
            }.attach()
        }
        (viewBinding.tabLayout.getChildAt(0) as ViewGroup).forEach {
            it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = margin
                marginEnd = margin
                topMargin = margin
                bottomMargin = margin
            }
            viewBinding.tabLayout.requestLayout()
        }
    }

    private inner class PropertiesPagerAdapter : FragmentStateAdapter(this@AdditionalJetPropertiesFragment) {

        /**
         * Fixed at two pages, with position 0 as the description and 1 as the specifications.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                JetDescriptionFragment().apply { arguments = bundleOf(ARG_DETAILS to jetDetails) }
            } else {
                JetSpecificationsFragment().apply { arguments = bundleOf(ARG_DETAILS to jetDetails) }
            }
        }

    }

    private companion object {

        /**
         * Same value as JetDescriptionFragment's key, so the page reads the JetDetail this
         * fragment passes on.
         */
        const val ARG_DETAILS = "arg_jet_details"

    }

}
