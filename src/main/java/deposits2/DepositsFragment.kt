/*
 * Drives the deposits screen. It shows a paged list of deposit statuses with tabs, a
 * pull-to-refresh, a loading skeleton, an empty state and an error view, and switches between them
 * from store state. Dependencies are found by searching parent fragments, then the activity, then
 * the application. User actions become store intents or router calls. A refresh is requested on
 * every resume, and failure effects show a snackbar.
 */
package deposits2

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.ui.adapters.createEmptyStateDelegate
import app.ui.ViewUtils.buildViewSkeleton
import app.ui.toggleState
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.deposits.databinding.FragmentDepositsBinding
import com.landedor.entity.ServiceEmptyStateList
import com.landedor.global.utils.FragmentViewBindingDelegate
import deposits.pager.DepositStatusPagerAdapter
import deposits2.di.DepositsComponent
import deposits2.di.DepositsComponentImpl
import deposits2.di.DepositsDependencies
import deposits2.navigation.DepositsRouter
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import recycler.setup
import skeleton.LoadState
import ui.binding.ListAdapter
import landedor.com.R

class DepositsFragment : ElmFragment<DepositsFeature.State, DepositsFeature.Intent, DepositsFeature.Error>(R.layout.fragment_deposits) {

    /**
     * Filled by injectDependencies, and the page listener and retry handler read it.
     */
    override lateinit var store: DepositsFeature

    lateinit var router: DepositsRouter

    val viewBinding by FragmentViewBindingDelegate(this, FragmentDepositsBinding::bind)

    /**
     * Lazy, so the same instance is registered with the pager and keeps a reference to this
     * fragment.
     */
    val pageChangeListener by lazy { DepositsPageChangeListener(this) }
    private val depositsAdapter by lazy { ListAdapter(createEmptyStateDelegate()) }

    /**
     * Set in onViewCreated, and renderState reads it, so it must exist before the first render.
     */
    private lateinit var skeletonView: LoadState

    override fun injectDependencies() {
        // The factory goes to ServiceRegistry with the scope name, and the component it returns
        // injects this fragment.
        scopeFactory = {
            // Look up the dependencies in the parent fragments first, then in the activity and the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(DepositsDependencies::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(DepositsDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(DepositsDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@DepositsFragment}"
                )
            DepositsComponentImpl(dependencies as DepositsDependencies)
        }
        (ServiceRegistry.getComponent(scopeName, scopeFactory) as DepositsComponent).inject(this)
    }

    override fun onEffect(effect: DepositsFeature.Error) {
        // Only Failure shows anything, and all other errors are ignored.
        when (effect) {
            is DepositsFeature.Error.Failure -> showSnackbar(effect.message)
            else -> Unit
        }
    }

    override fun renderState(state: DepositsFeature.State) = with(viewBinding) {
        // The empty state is shown only when the state is neither error nor loading; for example,
        // with loading and empty both true, the skeleton shows and the empty view stays hidden.
        stateEmpty.root.isVisible = !state.isError && !state.isLoading && state.isEmpty
        // The verification prompt and the create button are mutually exclusive.
        stateEmpty.verificationView.isVisible = state.isKYCNeeded
        stateEmpty.btnCreate.isVisible = !state.isKYCNeeded

        // Tabs and the refreshable pager appear only for loaded, non-empty content without an
        // error.
        tlDepositsFilter.isVisible = !state.isError && !state.isEmpty && !state.isLoading
        stateError.isVisible = state.isError

        srlRefresh.isRefreshing = state.isRefreshing
        srlRefresh.isVisible = !state.isLoading && !state.isEmpty && !state.isError

        skeletonView.toggleState(state.isLoading)
    }

    override fun onResume() {
        // Sent on every resume, including returns from screens opened through the router.
        store.accept(DepositsFeature.Intent.Refresh)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Builds the skeleton from four copies of the skeleton row layout.
            skeletonView = viewDepositsLoading.buildViewSkeleton(R.layout.layout_skeleton_deposits, 4)
            stateEmpty.rvServiceEmptyState.setup(depositsAdapter, ItemDecorationSetup(this@DepositsFragment))

            stateEmpty.btnCreate.text = getString(R.string.create_deposit)
            stateEmpty.btnMoreAbout.text = getString(R.string.more_about_deposits)
            // Fills the empty-state list with fixed deposit items.
            depositsAdapter.submitItems(ServiceEmptyStateList.Deposits.values)

            vpDeposits.adapter = DepositStatusPagerAdapter(this@DepositsFragment)
            // Registration is posted, so it runs on a later main-thread pass after the adapter is
            // set.
            vpDeposits.post { vpDeposits.registerOnPageChangeCallback(pageChangeListener) }

            // Titles are looked up by page position, so TITLES needs an entry for every page.
            TabLayoutMediator(tlDepositsFilter, vpDeposits) { tab, position ->
                tab.text = getString(DepositStatusPagerAdapter.TITLES[position])
            }.attach()

            // The error view and pull-to-refresh both send the same Refresh intent.
            stateError.setOnRefreshListener(RetryClickHandler(this@DepositsFragment))
            srlRefresh.setOnRefreshListener { store.accept(DepositsFeature.Intent.Refresh) }

            stateEmpty.btnCreate.setOnClickListener { router.openDeposit() }
            // Reads the required KYC level from the store at click time, not from the last
            // rendered state.
            stateEmpty.verificationView.setOnClickListener { router.openVerification(store.getState().neededKYCLevel) }
            toolbar.setNavigationOnClickListener { router.backToMain() }
            stateEmpty.btnMoreAbout.setOnClickListener { router.navigateToDepositsPages() }
            // Animates header children when they appear.
            llHeader.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        }
    }

    override fun onBackPressed() {
        router.exit()
    }
}
