package app.services

import androidx.fragment.app.Fragment
import app.base.PaginatorBase
import app.detail.RootComponent
import app.detail.RootComponentApi
import app.nav.FragmentDestination
import app.nav.FragmentFactoryFn
import app.screen.contracts.FeedHost
import app.screen.contracts.HostScope
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

/**
 * The Services tab: a flow over the tab shell's router whose start screen is ServicesFragment.
 * Its scope (RootComponent) gives the screen its RootParent and opens the tiles' flows inside the
 * tab.
 */
class ServicesTabFragment : PaginatorBase() {

    // Finds HostScope in the nearest provider: parent fragments, then activity, then application
    private val factoryProvider = {
        val fragment: Fragment = this
        var parent = fragment.parentFragment
        while (parent != null && parent !is ServiceProvider) {
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.dependencies?.getOrNull(HostScope::class.java)
            ?: (fragment.activity as? ServiceProvider)?.dependencies?.getOrNull(HostScope::class.java)
            ?: (fragment.activity?.application as? ServiceProvider)?.dependencies?.getOrNull(HostScope::class.java)
            ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
        RootComponent(dependencies as HostScope)
    }

    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, factoryProvider) as RootComponentApi)
            .injectMembers(this)
        // The jet rental opened in this tab leaves back to it: its host router is this tab's router.
        ((activity?.application as? ServiceProvider)?.services?.getOrNull(FeedHost::class.java) as? FeedHost)?.let { host ->
            services = services + (FeedHost::class.java to object : FeedHost by host {
                override val storage: Router get() = router
            })
        }
    }

    override val startScreen: FragmentScreen
        get() = FragmentDestination("services", FragmentFactoryFn { ServicesFragment() }, true)
}
