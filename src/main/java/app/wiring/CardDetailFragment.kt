/*
 * Hosts the card detail navigation flow and injects itself from a scoped component. The init block
 * installs a scopeFactory that finds a SyncHost and wraps it in an AppComponent.
 * injectDependencies passes that factory to the store under scopeName, then casts the result to
 * CardDetailComponent for injection. The flow opens on the transactions card detail screen.
 */
package app.wiring

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.nav.Destination
import app.nav.FragmentDestination
import app.screen.contracts.SyncHost
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider
import recycler.findService

class CardDetailFragment : NavigationHostFragment() {

    init {
        // Looks for the SyncHost in the parent fragments, then the activity, then the application
        scopeFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Only the nearest ServiceProvider ancestor is searched; if it holds no SyncHost,
                // the lookup falls through to the activity, not further up the tree.
                parentFragment = parentFragment.parentFragment
            }
            val syncHost = (parentFragment as? ServiceProvider)?.services?.let { findService(it, SyncHost::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.services?.let { findService(it, SyncHost::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.services?.let { findService(it, SyncHost::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
            AppComponent(syncHost as SyncHost)
        }
    }

    override fun injectDependencies() {
        val component = ComponentStore.getOrCreate(scopeName, scopeFactory)
        (component as CardDetailComponent).inject(this)
    }

    // The card detail with its transactions (card.detail.transactions.CardDetailFragment).
    override val startScreen: Destination
        get() = FragmentDestination(null, { card.detail.transactions.CardDetailFragment() }, true)

    companion object
}
