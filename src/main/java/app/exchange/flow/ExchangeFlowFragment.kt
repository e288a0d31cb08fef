/*
 * Hosts the exchange flow as a paginated container fragment whose first screen is an exchange
 * fragment for an optional currency argument. On construction it installs a scope factory that
 * finds flow dependencies from an enclosing service provider and wraps them in a core component.
 * Injection then asks the service registry for the component under this fragment's scope name,
 * building it with that factory if needed, and binds the fragment into it. The currency comes from
 * the fragment arguments on demand, so the start screen sees whatever arguments are set when it is
 * built.
 */
package app.exchange.flow

import androidx.fragment.app.Fragment
import app.ui.ArgumentDelegate
import app.base.PaginatorBase
import app.screen.contracts.CacheHost as FlowDependencies
import app.di3.CoreComponentImpl
import app.di3.ExchangeScreen as ExchangeFlowComponent
import app.ui.exchange.ExchangeFragment
import app.nav.Destination
import app.nav.FragmentDestination
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

class ExchangeFlowFragment : PaginatorBase() {

    companion object {}

    init {
        // Resolves the flow dependencies from the nearest provider: parent fragments, then the activity, then the application.
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Stops at the first ancestor implementing ServiceProvider; only that one ancestor
                // is searched, and if it lacks FlowDependencies the lookup moves straight to the
                // activity.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, FlowDependencies::class.java) as FlowDependencies? }
                ?: (activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, FlowDependencies::class.java) as FlowDependencies? }
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, FlowDependencies::class.java) as FlowDependencies? }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            CoreComponentImpl(dependencies)
        }
    }

    /**
     * The factory lambda reads currency when it runs, so a missing arg_currency gives
     * ExchangeFragment a null currency rather than failing.
     */
    override val startScreen: Destination
        get() = FragmentDestination(null, { ExchangeFragment.newInstance(currency) }, true)

    /**
     * The cast expects the registered scope to be an ExchangeFlowComponent; an object of another
     * type under the same scope name fails with ClassCastException.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as ExchangeFlowComponent).bindExchange(this)
    }

    private val currency: String? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_currency")
        // A present but non-String value, such as an Int 5, is rejected here, while an absent key
        // or a null value passes through as null.
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_currency has different class type")
        }
        value as String?
    }

}
