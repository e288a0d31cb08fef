/*
 * Shows a single deposit's details in a card, driven by the injected DepositPageFeature store.
 * Injection builds its dependencies through a scope factory that reads the deposit id argument and
 * the nearest ServiceProvider. Each resume sends Intent2.Open to the store. Rendered states fill
 * the card and toggle the loading view, while one-off events are passed up to the nearest
 * FilterEventListener.
 */
package deposit.page

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import account.binding.LoadingCardBinding
import app.base.ElmFragment
import app.members.WalletProvider as DepositPageDependencies
import app.members.PageMembersInjector
import app.members.WalletHost as ScopeHost
import app.ui.MemoizedFunction
import com.landedor.global.utils.FragmentViewBindingDelegate
import deposit.page.DepositPageFeature.Event
import deposit.page.DepositPageFeature.Event.Failure
import deposit.page.DepositPageFeature.Event.SetDepositDetail as Success
import deposit.page.DepositPageFeature.Intent2
import deposit.page.DepositPageFeature.State as State2
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import ui.filter.FilterEventListener
import landedor.com.R

class DepositPageFragment : ElmFragment<DepositPageFeature.State, DepositPageFeature.Intent2,
        DepositPageFeature.Event>(R.layout.fragment_deposit_page) {
    @Inject
    lateinit var viewModel: DepositPageFeature
    private val binding by FragmentViewBindingDelegate(this, LoadingCardBinding::bind)
    /**
     * A non-Int argument throws the explicit ClassCastException, and a missing argument fails at
     * the cast to non-null Int.
     */
    private val depositId by MemoizedFunction<Fragment, Int> { fragment ->
        val value = fragment.arguments?.get(ARG_DEPOSIT_ID)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $ARG_DEPOSIT_ID has different class type")
        }
        value as Int
    }
    /**
     * The search stops at the first ancestor that implements the listener, or once it reaches the
     * topmost fragment. The activity is checked only when no ancestor matched.
     */
    private val listener by MemoizedFunction<Fragment, FilterEventListener> { fragment ->
        // Walk up the parent fragments, stopping at the topmost one
        var parent: Fragment? = fragment.parentFragment
        while (parent !is FilterEventListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        when {
            parent is FilterEventListener -> parent
            fragment.activity is FilterEventListener -> fragment.activity as FilterEventListener
            else -> throw IllegalStateException(
                "Can't find suitable ${FilterEventListener::class.java.simpleName} for $fragment"
            )
        }
    }
    /**
     * The scope is looked up in ServiceRegistry by scopeName, and scopeFactory is used to build it
     * when it is absent.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as ScopeHost).inject(this)
    }

    /**
     * A successful load passes the detail presentation to onFilterSelected, and a failure passes
     * its message to onQueryChanged.
     */
    public override fun handleEvent(value: Event) {
        when (value) {
            is Success -> listener.onFilterSelected(value.depositDetailPresentation)
            is Failure -> listener.onQueryChanged(value.message)
        }
    }

    override fun renderState(state: State2) {
        with(binding) {
            updateState(state) {
                watchField(State2::depositDetailPresentation) {
                    // A null detail leaves the earlier texts and the card's visibility unchanged.
                    if (it != null) {
                        amountText.text = it.actualInt
                        subtitleText.text = it.actualDecimal
                        dateText.text = it.currency
                        card.visibility = View.VISIBLE
                        statusText.text = it.prettyBonus
                        titleText.text = it.prettyAdditionalInfo
                    }
                }
            }
            // This line runs on every render, outside the watched field, so the spinner always
            // tracks isLoading.
            loading.isVisible = state.isLoading
        }
    }

    override fun onResume() {
        super.onResume()
        // Open is sent on each resume, not only the first, so returning to the page sends it
        // again.
        store.accept(Intent2.Open)
    }

    companion object {
        const val ARG_DEPOSIT_ID = "arg_deposit_id"
    }

    /**
     * viewModel is lateinit, so reading store before injection throws
     * UninitializedPropertyAccessException.
     */
    override val store: DepositPageFeature
        get() = viewModel

    init {
        // The lambda runs later, when it is invoked, so arguments and parents are read at that
        // point. If the nearest providing parent lacks DepositPageDependencies, the lookup goes to
        // the activity and then the application, not to higher fragments.
        scopeFactory = {
            val fragmentId = depositId
            // Dependencies come from the nearest provider: parent fragment, then activity, then application
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(DepositPageDependencies::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(DepositPageDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(DepositPageDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            PageMembersInjector(dependencies as DepositPageDependencies, fragmentId)
        }
    }
}
