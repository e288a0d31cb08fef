/*
 * Hosts profile navigation and builds its dependency scope on demand: init sets scopeFactory to
 * wrap a found AuthHost in AppComponent, and injectDependencies gets or creates that scope and
 * injects this fragment.
 */
package app.di2

import app.base.NavigationHostFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.screen.contracts.AuthHost
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

class ProfileFlowFragment : NavigationHostFragment() {
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as FlowComponent).inject(this)
    }

    init {
        // Runs only when ServiceRegistry has no scope under scopeName. The loop stops at the first
        // ServiceProvider ancestor, and if no AuthHost is found there, the activity and then the
        // application are tried.
        scopeFactory = {
            // Nearest parent fragment that provides dependencies, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies?.let { getOrNull(it, AuthHost::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies?.let { getOrNull(it, AuthHost::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies?.let { getOrNull(it, AuthHost::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")

            AppComponent(dependencies as AuthHost)
        }

    }
    /**
     * Recomputed from viewModel.loadProfileBlocks every time the property is read.
     */
    override val startScreen: FragmentScreen
        get() = viewModel.loadProfileBlocks()
}
