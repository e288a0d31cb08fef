/*
 * Hosts deposits-flow navigation from a tab-root start screen. It injects itself from a
 * DepositsFlowComponent obtained from ServiceRegistry by scope name, and the factory it supplies
 * wraps the PlayerHost it finds in AppComponentImpl.
 */
package app.component4

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.nav.Destination
import app.nav.FragmentDestination
import app.navigation.TabRootFactory
import app.screen.contracts.PlayerHost
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

class DepositsFlowFragment : NavigationHostFragment() {

    override val startScreen: Destination
        get() = FragmentDestination(null, TabRootFactory(TabRootFactory.VARIANT_24), true)

    override fun injectDependencies() {
        // The lambda is only stored here, and the search runs when the registry calls the factory.
        // A provider without a PlayerHost falls through to the next level, and finding none at any
        // level throws IllegalStateException.
        scopeFactory = {
            val fragment: Fragment = this
            // Dependencies come from the nearest providing parent fragment, then the activity, then the application
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val player = (parent as? ServiceProvider)?.dependencies?.let { getOrNull(it, PlayerHost::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies?.let { getOrNull(it, PlayerHost::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, PlayerHost::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )

            AppComponentImpl(player as PlayerHost)
        }
        // The cast requires the factory's product to implement DepositsFlowComponent.
        val scopeName = scopeName
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as DepositsFlowComponent).inject(this)
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
