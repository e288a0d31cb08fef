/*
 * Shows a VelbeLix amount block as a loading skeleton, a failure group or the formatted amount,
 * driven by state from the VelbeLixBlockFeature store. injectDependencies finds
 * VelbeLixDependencies on the nearest ServiceProvider, builds a component through ServiceRegistry
 * and injects the fragment, which fills the presenter behind the store. render draws each state,
 * and its updateState block makes a tap on the root open the account picker once accounts exist.
 * The account picked there comes back through onAccountChanged as a SelectAccount message.
 */
package velbelix

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.callbacks.AccountListener as OnAccountChangeListener
import app.base.ElmFragment
import app.ui.buildViewSkeleton
import app.ui.toggleState
import app.wallet2.WalletActions
import com.landedor.entity.account.AccountPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import layouts.LayoutBinding
import velbelix.VelbeLixBlockFeature.Msg
import velbelix.VelbeLixBlockFeature.State
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class VelbeLixFragment : ElmFragment<State, Msg, Nothing>(R.layout.fragment_common_amount_block),
    OnAccountChangeListener {
    private val viewBinding by FragmentViewBindingDelegate(this, LayoutBinding::bind)

    /**
     * Lateinit and set during injection; used to open the account picker from the root click.
     */
    lateinit var formatter: WalletActions
    /**
     * Each call makes a new lazy, so the skeleton is built on first access around whatever
     * viewBinding.container exists at that moment.
     */
    private fun newSkeletonLazy() = lazy {
        buildViewSkeleton(
            viewBinding.container,
            R.layout.general_account_loading_skeleton,
        )
    }
    private var skeletonHolder = newSkeletonLazy()
    private val skeletonLazy get() = skeletonHolder.value
    /**
     * Lateinit; the store getter reads it, so it must be injected before the store is used.
     */
    lateinit var presenter: VelbeLixBlockFeature

    override fun injectDependencies() {
        // The registry gets this factory along with scopeKey; it throws when no ServiceProvider in
        // the chain has VelbeLixDependencies.
        scopeFactory = {
            // Nearest parent fragment that provides dependencies, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.getOrNull(VelbeLixDependencies::class.java)
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(VelbeLixDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(VelbeLixDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            LoanComponentImpl(dependencies as VelbeLixDependencies)
        }

        // Whatever the registry returns must implement VelbeLixInjector, or this cast throws.
        val component = ServiceRegistry.getComponent(scopeKey, scopeFactory) as VelbeLixInjector
        // Sets the lateinit fields that render, the root click and the store getter rely on.
        component.inject(this)
    }


    override fun render(state: State) {
        // Also toggled by the isVelbeLixLoading watcher below.
        skeletonLazy.toggleState(state.isVelbeLixLoading)

        with(viewBinding) {
            // Exactly one group shows: groupOne unless the state is a failure, then groupTwo.
            groupOne.isVisible = !state.isVelbeLixFailure
            groupTwo.isVisible = state.isVelbeLixFailure
            state.velbeLix?.let { velbeLix ->
                val curState = store.getState()
                // Reads the store's current state rather than the rendered one, and writes the
                // amount only when that state is neither failed nor loading.
                if (!curState.isVelbeLixFailure && !curState.isVelbeLixLoading) {
                    with(viewBinding) {
                        // A hidden amount masks the footer and hides the title; an empty currency
                        // hides the subtitle.
                        footerText.text =  if (velbeLix.isHidden) "•••" else velbeLix.count
                        subtitleText.isVisible = velbeLix.currency.isNotEmpty()
                        subtitleText.text = velbeLix.currency
                        titleText.isVisible = !velbeLix.isHidden
                        titleText.text = velbeLix.currencyWithDecimal
                    }
                }
            }
        }

        updateState(state) {
            watchField(State::accounts) { accounts ->
                if (accounts.isNotEmpty()) {
                    // Set only for a non-empty list; an empty list leaves any earlier listener in
                    // place.
                    viewBinding.root.setOnClickListener {
                        // The balance page is the account picker sheet: the picked account comes back
                        // through onAccountChanged.
                        formatter.showAccounts(accounts, childFragmentManager)
                    }
                }
            }
            watchField(State::isVelbeLixLoading) { isLoading ->
                skeletonLazy.toggleState(isLoading)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view after a back-stack return: the skeleton must wrap the new container.
        skeletonHolder = newSkeletonLazy()
        // Replaced before super.onViewCreated, so anything it triggers already uses the new lazy.
        super.onViewCreated(view, savedInstanceState)
        viewBinding.backButton.setOnClickListener {
            // The back button hands off to the activity's own back handling.
            requireActivity().onBackPressed()
        }
    }

    override fun handleEffect(news: Nothing) {
        // This screen has no one-off effects
    }

    override fun onAccountChanged(account: AccountPresentation, position: Int) {
        // The position is ignored; only the account goes to the store.
        store.accept(Msg.SelectAccount(account))
    }

    /**
     * Reads presenter on each access, so using the store before injection throws for the
     * uninitialized lateinit.
     */
    override val store: VelbeLixBlockFeature get() = presenter
}
