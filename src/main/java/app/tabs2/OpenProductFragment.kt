/*
 * Hosts a navigation stack whose first screen comes from OpenProductScreenCreator, and connects
 * itself to an OpenProductComponent kept in the service registry. inject first sets scopeFactory.
 * That factory searches the nearest DependenciesHolder ancestor, then the activity, then the
 * application for an OpenProductDependencies instance and wraps it in an OpenProductComponentImpl.
 * inject then fetches the component for scopeName and hands it this fragment.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.nav.Destination
import app.nav.FragmentDestination
import app.screen.contracts.ConfigStoreHost as OpenProductDependencies
import app.tabs2.TabConfigurator.TAB_DEFAULT_CONFIGURATOR as OpenProductScreenCreator
import app.tabs2.TabsComponent as OpenProductComponentImpl
import di.ServiceProvider as DependenciesHolder
import di.ServiceRegistry
import recycler.getOrNull

class OpenProductFragment : NavigationHostFragment() {

    /**
     * A getter, so each read builds a new FragmentDestination rather than reusing one.
     */
    override val startScreen: Destination
        get() = FragmentDestination(
            null,
            OpenProductScreenCreator,
            true,
        )

    override fun inject() {
        // Assigned right before getOrCreate, so the factory is in place whenever the registry has
        // to build the component. A failed lookup throws IllegalStateException from inside it.
        scopeFactory = {
            val fragment: Fragment = this
            // Looks up the dependencies in the parent fragments, then the activity, then the application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is DependenciesHolder) {
                parentFragment = parentFragment.parentFragment
            }
            val dependencies =
                (parentFragment as? DependenciesHolder)?.dependencies
                    ?.getOrNull(OpenProductDependencies::class.java)
                    ?: (fragment.activity as? DependenciesHolder)?.dependencies
                        ?.getOrNull(OpenProductDependencies::class.java)
                    ?: (fragment.activity?.application as? DependenciesHolder)?.dependencies
                        ?.getOrNull(OpenProductDependencies::class.java)
                    ?: throw IllegalStateException(
                        "Can't find suitable ${DependenciesHolder::class.java.simpleName} for $fragment"
                    )
            OpenProductComponentImpl(dependencies as OpenProductDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as OpenProductComponent).inject(this)
    }

    companion object {

        const val defaultValue = 0
    }
}
