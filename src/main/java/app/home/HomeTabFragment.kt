/*
 * Sets up a home tab fragment whose dependencies come from a registry entry keyed by scopeName.
 * That entry is built from a PresenterFactory wrapping the first AppHost that the lookup finds.
 * Its start screen comes from the view model.
 */
package app.home

import app.base.PaginatorBase
import app.tabs.HomeTabComponent
import app.loan.flow.PresenterFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.screen.contracts.AppHost
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

class HomeTabFragment : PaginatorBase() {

    // Finds AppHost dependencies in the nearest provider: parent fragments, then activity, then application
    private val factoryProvider = {
        var parent = parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // The loop stops at the first ServiceProvider ancestor, or at null once past the top
            // fragment.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.dependencies?.getOrNull(AppHost::class.java)
            ?: (activity as? ServiceProvider)?.dependencies?.getOrNull(AppHost::class.java)
            ?: (activity?.application as? ServiceProvider)?.dependencies?.getOrNull(AppHost::class.java)
            ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
        PresenterFactory(dependencies as AppHost)
    }

    /**
     * Casts the registry entry for scopeName to HomeTabComponent, so an entry of another type in
     * that scope throws here.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, factoryProvider) as HomeTabComponent)
            .inject(this)
    }

    override val startScreen: FragmentScreen
        get() = viewModel.homeTabScreen()

}
