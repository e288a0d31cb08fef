/*
 * Tab fragment that builds its ServiceComponent from the nearest StorageHost provider and binds
 * itself to the HistoryScreen held in the registry scope. The factory is assigned in init, when
 * the fragment is constructed. Lookup ends in an error if no provider holds a StorageHost.
 */
package app.history2

import app.base.PaginatorBase
import app.history.HistoryScreen
import app.history.ServiceComponent
import app.screen.contracts.StorageHost
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

class HistoryTabFragment : PaginatorBase() {

    init {
        // Dependencies come from the nearest provider: parent fragments, then the activity, then the application.
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The loop stops at the first ServiceProvider ancestor. If that ancestor's
                // services lack StorageHost, the lookup falls through to the activity, not to
                // higher ancestors.
                parent = parent.parentFragment
            }
            val component = (parent as? ServiceProvider)?.services?.getOrNull(StorageHost::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(StorageHost::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(StorageHost::class.java)
                ?: error(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            ServiceComponent(component as StorageHost)
        }
    }

    /**
     * Calls loadAvailable on every access.
     */
    override val startScreen: FragmentScreen get() = viewModel.loadAvailable()

    /**
     * Gets the object for scopeName from the registry, passing scopeFactory, then casts it to
     * HistoryScreen and binds this fragment.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(
            scopeName,
            scopeFactory
        ) as HistoryScreen).bindView(this)
    }
}
