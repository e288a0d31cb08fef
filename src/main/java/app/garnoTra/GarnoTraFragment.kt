/*
 * Injects this screen from a cached scoped component and closes the injected
 * AccountPickerController when the user leaves. injectDependencies stores a factory in
 * scopeFactory and passes it with componentKey() to ComponentStore.getOrCreate. The factory
 * resolves GarnoTraDependencies and builds GarnoTraComponentImpl from it. inject(this) then fills
 * component. The toolbar navigation icon and the button both route to onBackPressed.
 */
package app.garnoTra

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.replenishment.databinding.FragmentGarnoTraBinding
import com.landedor.replenishment.AccountPickerController
import di.ServiceProvider as ComponentDependenciesProvider
import di.ServiceRegistry as ComponentStore
import recycler.findComponent
import landedor.com.R

class GarnoTraFragment : BaseFragment(R.layout.fragment_eur_advices) {

    private val viewBinding: FragmentGarnoTraBinding by FragmentViewBindingDelegate(
        this,
        FragmentGarnoTraBinding::bind
    )

    /**
     * Set only by inject in injectDependencies; reading it before that throws
     * UninitializedPropertyAccessException, so onBackPressed depends on injection having run.
     */
    lateinit var component: AccountPickerController

    override fun injectDependencies() {
        // The lambda is handed to getOrCreate rather than run here. If no provider at any of the
        // three levels yields GarnoTraDependencies through findComponent, it throws
        // IllegalStateException.
        scopeFactory = {
            // Dependencies are searched in the parent fragments, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ComponentDependenciesProvider) {
                // Stops at the nearest ancestor provider. If that one lacks
                // GarnoTraDependencies, the search moves to the activity, not to ancestors
                // farther up.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ComponentDependenciesProvider)?.dependencies
                ?.let { findComponent(it, GarnoTraDependencies::class.java) }
                ?: (activity as? ComponentDependenciesProvider)?.dependencies
                    ?.let { findComponent(it, GarnoTraDependencies::class.java) }
                ?: (activity?.application as? ComponentDependenciesProvider)?.dependencies
                    ?.let { findComponent(it, GarnoTraDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ComponentDependenciesProvider::class.java.simpleName} for $this"
                )
            GarnoTraComponentImpl(dependencies as GarnoTraDependencies)
        }
        (ComponentStore.getOrCreate(componentKey(), scopeFactory) as GarnoTraComponent).inject(this)
    }

    override fun onBackPressed() {
        // Does not call super, so leaving the screen here consists only of closing the controller.
        component.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both click handlers share onBackPressed, so the button and the toolbar icon behave
        // identically.
        viewBinding.btnUnderstandably.setOnClickListener {
            onBackPressed()
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
