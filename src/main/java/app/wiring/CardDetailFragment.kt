package app.wiring

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.screen.contracts.SyncHost
import recycler.ComponentStore
import di.ServiceProvider
import recycler.findService

class CardDetailFragment : NavigationHostFragment() {

    /**
     * scopeFactory builds AppComponent from the first SyncHost found. If no level has one, it
     * throws IllegalStateException.
     */
    init {
        // Looks for the SyncHost in the parent fragments, then the activity, then the application
        scopeFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Climbs one level per pass and stops at the nearest ServiceProvider ancestor or
                // at null.
                parentFragment = parentFragment.parentFragment
            }
            val syncHost = (parentFragment as? ServiceProvider)?.services()?.let { findService(it, SyncHost::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.services()?.let { findService(it, SyncHost::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.services()?.let { findService(it, SyncHost::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
            AppComponent(syncHost as SyncHost)
        }
    }

    override fun injectDependencies() {
        // The cast requires the scope's component to implement CardDetailComponent, or it throws
        // ClassCastException.
        val component = ComponentStore.getOrCreate(getScopeName(), scopeFactory)
        (component as CardDetailComponent).inject(this)
    }

    override fun getStartScreen(): k7.e {
        return k7.d_2(null, a0.c_2.A, true)
    }

    companion object
}
