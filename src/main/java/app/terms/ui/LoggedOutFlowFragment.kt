/*
 * Hosts the logged-out navigation flow and wires up its session scope. The init block sets a scope
 * factory that finds a BookmarkHost by walking up the parent fragments, then trying the activity
 * and then the application. It builds a SessionComponentImpl from that host plus the optional
 * deeplink and shortcut arguments. inject later asks ServiceRegistry for the scope under
 * scopeName, casts it to ProfileView and attaches this fragment. The start screen comes from
 * viewModel.loadFeaturesData().
 */
package app.terms.ui

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.profile.contract.ProfileView
import app.profile.contract.SessionComponentImpl
import app.screen.contracts.BookmarkHost
import recycler.getOrNull
import di.ServiceProvider
import di.ServiceRegistry
import io.intercom.android.sdk.Intercom
import app.nav.Destination
import app.common.ui.BaseParcelable
import app.common.ui.PaymentAction
import app.ui.MemoizedFunction

class LoggedOutFlowFragment : NavigationHostFragment() {
    /**
     * Reads the optional shortcut from the arguments bundle. Missing arguments or a missing key
     * give null, while a value of another type throws ClassCastException.
     */
    private val shortcut by MemoizedFunction<Fragment, PaymentAction?> {
        val value = it.arguments?.get("arg_shortcut")
        if (value != null && value !is PaymentAction) {
            throw ClassCastException("Property arg_shortcut has different class type")
        }
        value as PaymentAction?
    }

    /**
     * Same rule as the shortcut: the deeplink is null when absent and throws ClassCastException
     * when it has the wrong type.
     */
    private val deeplink by MemoizedFunction<Fragment, BaseParcelable?> {
        val value = it.arguments?.get("arg_deeplink")
        if (value != null && value !is BaseParcelable) {
            throw ClassCastException("Property arg_deeplink has different class type")
        }
        value as BaseParcelable?
    }

    init {
        scopeFactory = {
            SessionComponentImpl(
                run {
                    // Looks up the dependencies in the parent fragments, then the activity, then the application.
                    var parent = parentFragment
                    // Stops at the nearest ancestor that is a ServiceProvider, or ends at null
                    // when none is.
                    while (parent != null && parent !is ServiceProvider) {
                        parent = parent.parentFragment
                    }
                    ((parent as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, BookmarkHost::class.java) }
                        ?: (activity as? ServiceProvider)?.dependencies
                            ?.let { getOrNull(it, BookmarkHost::class.java) }
                        ?: (activity?.application as? ServiceProvider)?.dependencies
                            ?.let { getOrNull(it, BookmarkHost::class.java) }
                        ?: throw IllegalStateException(
                            "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                        )) as BookmarkHost
                },
                deeplink,
                shortcut,
            )
        }

        // Runs at construction, before any view or scope exists.
        Intercom.client().registerUnidentifiedUser()
    }

    override fun inject() {
        // Passes scopeFactory so the registry can build the scope. The cast throws if the scope is
        // not a ProfileView.
        ServiceRegistry.getOrCreate(scopeName, scopeFactory)
            .let { it as ProfileView }
            .attachView(this)
    }

    /**
     * This is a getter, so loadFeaturesData runs on every read of startScreen.
     */
    override val startScreen: Destination get() = viewModel.loadFeaturesData()

    companion object
}
