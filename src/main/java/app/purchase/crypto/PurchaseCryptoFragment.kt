/*
 * Hosts the crypto purchase navigation flow, starting at PurchaseCryptoScreens.start, and during
 * injection asks ServiceRegistry for the scope stored under scopeName, supplying a factory that
 * builds a FeatureComponent. The factory passes the component a FeedStoreHost, looked up first in
 * the nearest ServiceProvider ancestor fragment, then the activity, then the application, plus the
 * optional currency read from the arguments. The scope object is then cast to
 * PurchaseCryptoWithCardFlowComponent, and showOption is called on it with this fragment.
 */
package app.purchase.crypto

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.nav.Destination
import app.screen.contracts.FeedStoreHost
import app.ui.MemoizedFunction
import app.purchase.FeatureComponent
import app.purchase.PurchaseScreen as PurchaseCryptoWithCardFlowComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import screens.PurchaseCryptoScreens

class PurchaseCryptoFragment : NavigationHostFragment() {
    override val startScreen: Destination
        get() = PurchaseCryptoScreens.start

    /**
     * Missing arguments or a missing key give null; any non-String value under the key throws
     * ClassCastException.
     */
    private val specifiedCurrencyDelegate = MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_SPECIFIED_CURRENCY)
        if (value != null && value !is String) {
            throw ClassCastException("Property ARG_SPECIFIED_CURRENCY has different class type")
        }
        value as String?
    }

    override fun injectDependencies() {
        // If no level supplies a FeedStoreHost, error throws IllegalStateException naming this
        // fragment.
        scopeFactory =
            {
                val specifiedCurrency = specifiedCurrencyDelegate.evaluate(this@PurchaseCryptoFragment)
                // Closest parent fragment that provides dependencies, if any
                var parent = parentFragment
                while (parent != null && parent !is ServiceProvider) {
                    parent = parent.parentFragment
                }
                FeatureComponent(
                    (parent as? ServiceProvider)?.dependencies?.getOrNull<FeedStoreHost>()
                        ?: (activity as? ServiceProvider)?.dependencies?.getOrNull<FeedStoreHost>()
                        ?: (activity?.application as? ServiceProvider)?.dependencies?.getOrNull<FeedStoreHost>()
                        ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"),
                    specifiedCurrency
                )
            }

        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as PurchaseCryptoWithCardFlowComponent).showOption(this)
    }

    companion object {
        const val ARG_SPECIFIED_CURRENCY = "ARG_SPECIFIED_CURRENCY"
    }
}
