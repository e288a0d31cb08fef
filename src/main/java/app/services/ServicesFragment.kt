/*
 * Shows the services grid driven by ServicesFeature's state, plus the signed-in user's avatar.
 * Members are injected from a component that scopeFactory builds from dependencies found on a
 * parent fragment, the activity or the application, and inject() fetches that component from
 * ServiceRegistry under scopeName. Each state render submits the item list to the adapter, whose
 * click binder sends each item to its own navigator screen. A separate coroutine follows the
 * session's user flow and redraws the avatar. For admins, a long press on the toolbar calls the
 * restart listener.
 */
package app.services

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ElmFragment
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.dialog.ErrorContext
import app.navigation.Navigator
import app.storage.SessionStore
import app.ui.MemoizedFunction
import app.ui.adapters.EmptyUnitActionD
import app.ui.adapters.FooterInflaterProvider
import app.ui.adapters.ObjectEqualityCheckC
import app.ui.adapters.ServiceItemBinderFactory
import app.ui.adapters.ServiceItemFilter
import app.ui.adapters.ServiceItemIdentityComparator
import app.ui.adapters.ServiceItemInflater
import com.landedor.entity.ServiceItem
import com.landedor.entity.user.User
import app.callbacks.CancelListener as RestartAppListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.services.databinding.FragmentServicesBinding
import app.detail.DetailInjector as ServicesComponent
import app.detail.DetailComponent as ServicesComponentImpl
import app.detail.RootParent as ServicesDependencies
import app.services.ServicesFeature.State
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import recycler.setGridLayout
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class ServicesFragment : ElmFragment<State, ServicesFeature.Action, Nothing>(R.layout.fragment_services) {

    @Inject
    override lateinit var store: ServicesFeature

    @Inject
    lateinit var userSession: SessionStore

    @Inject
    lateinit var navigator: Navigator

    init {
        // Dependencies come from the nearest parent fragment, then the activity, then the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.getOrNull(ServicesDependencies::class.java)
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(ServicesDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(ServicesDependencies::class.java)
                ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@ServicesFragment}")
            ServicesComponentImpl(dependencies)
        }
        // launchWhenCreated waits until CREATED, and flowWithLifecycle collects only while the
        // lifecycle is at least STARTED, its default. filterNotNull drops null users, so
        // renderUser never receives one.
        lifecycleScope.launchWhenCreated {
            userSession.userFlow
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach(::renderUser)
                .launchIn(this)
        }
    }

    /**
     * Built on first use, which happens on an avatar click, because requireContext() throws if it
     * is called before the fragment is attached.
     */
    private val componentLazy: Lazy<ErrorContext> = lazy {
        ErrorContext(
            requireContext(),
            userSession,
        )
    }

    private val binding by FragmentViewBindingDelegate(this, FragmentServicesBinding::bind)

    // Nearest parent fragment implementing the listener, else the activity
    private val restartAppListener: RestartAppListener by MemoizedFunction { fragment: Fragment ->
        var parent = fragment.parentFragment
        // Stops at the first ancestor implementing the listener, so a closer parent wins over one
        // further up.
        while (parent != null && parent !is RestartAppListener) {
            parent = parent.parentFragment
        }
        parent as? RestartAppListener
            ?: fragment.activity as? RestartAppListener
            ?: throw IllegalStateException(
                "Can't find suitable ${RestartAppListener::class.java.simpleName} for $fragment"
            )
    }

    /**
     * Built with the fragment, before injection; the click lambda reads navigator only when an
     * item is tapped, which happens after injection.
     */
    private val adapter = ListAdapter(
        BindingDelegate(
            ServiceItemInflater,
            ServiceItemFilter(),
            ServiceItemIdentityComparator,
            ObjectEqualityCheckC,
            EmptyUnitActionD,
            ServiceItemBinderFactory { item ->
                when (item) {
                    ServiceItem.RentAJet -> navigator.openRentAJet()
                    ServiceItem.Loans -> navigator.openLoans()
                    ServiceItem.Deposits -> navigator.openDeposits()
                }
            },
            FooterInflaterProvider
        )
    )

    override fun inject() {
        // The cast throws ClassCastException if the registry already holds a different component
        // type under scopeName.
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory) as ServicesComponent
        component.injectMembers(this)
    }

    override fun renderState(state: State) {
        // Replaces the shown list on every render; until SetServiceItems arrives, the state's list
        // is empty.
        adapter.submitList(state.serviceItems)
    }

    /**
     * Nothing has no values, so this can never actually be invoked.
     */
    override fun renderNews(news: Nothing) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvServices.setup(adapter) {
            // The column count is read from resources, so it can differ by device configuration.
            setGridLayout(resources.getInteger(R.integer.service_columns_num))
        }

        with(binding) {
            // Admin status is checked once per view creation; later user changes don't add or
            // remove this listener.
            if (userSession.getUser()?.isAdmin == true) {
                flToolbar.setOnLongClickListener {
                    lifecycleScope.launch {
                        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment
                        // is destroyed within the 300 ms delay.
                        delay(300)
                        restartAppListener.onCancel()
                    }
                    // Returning true consumes the long press, so no regular click follows it.
                    true
                }
            }
        }
    }

    private fun renderUser(user: User) {
        with(binding.avatar) {
            updateAvatar(user.name, null)
            // The listener is set again on every emitted user, but all of them share the one
            // lazily built ErrorContext.
            setOnClickListener { componentLazy.value.launchAuthorization() }
        }
    }
}
