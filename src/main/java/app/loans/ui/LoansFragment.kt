/*
 * Shows the loans screen as an ELM-style fragment. It finds LoansDependencies in the nearest
 * provider and gets a component from ServiceRegistry. Each LoansFeature state then sets which of
 * the loading skeleton, empty, error and list views is visible. Swipes, tabs, retry and
 * pull-to-refresh go to the store as intents. The empty-state buttons and back presses go to
 * loader.
 */
package app.loans.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import app.base.ElmFragment
import app.loans.ui.LoansFeature.Effect as LoansEffect
import app.loans.ui.LoansFeature.Intent as LoansIntent
import app.loans.ui.LoansFeature.State as LoansUiState
import app.ui.adapters.createEmptyStateDelegate
import app.ui.ViewUtils.buildViewSkeleton
import app.ui.toggleState
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.entity.ServiceEmptyStateList
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loans.databinding.FragmentLoansBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import loan.calculator.LoanCalculatorView
import loanstatus.ui.LoanStatusPagerAdapter
import recycler.setup
import ui.binding.DelegateListAdapter
import landedor.com.R
import skeleton.LoadState

class LoansFragment : ElmFragment<LoansUiState, LoansIntent, LoansEffect>(R.layout.fragment_loans) {

    /**
     * store returns this, so it must be set before any intent or state is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoansFeature

    /**
     * Must be set before the empty-state buttons or back are pressed, because they call it
     * directly.
     */
    lateinit var loader: LoanCalculatorView

    /**
     * Bound through LoansBindingFactory, which wraps FragmentLoansBinding.bind on the fragment's
     * view.
     */
    val viewBinding: FragmentLoansBinding by FragmentViewBindingDelegate(this, LoansBindingFactory)

    /**
     * Assigned in onViewCreated; render reads it, so a state rendered before a view exists would
     * throw.
     */
    private lateinit var skeleton: LoadState

    /**
     * Lazy, so one callback instance is reused and registered on each new pager.
     */
    private val pageChangeCallback by lazy { LoansPageChangeCallback(fragment = this) }

    /**
     * A single adapter kept across views; onViewCreated fills it with
     * ServiceEmptyStateList.Loans.values.
     */
    private val loansAdapter by lazy { DelegateListAdapter(createEmptyStateDelegate()) }

    override val store: LoansFeature
        get() = viewModel

    override fun injectDependencies() {
        // Given to ServiceRegistry.getOrCreate to build a LoansComponentImpl. If no provider
        // yields LoansDependencies, it throws with this fragment's description.
        scopeFactory = {
            // Dependencies come from the nearest parent fragment, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, LoansDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, LoansDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, LoansDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@LoansFragment}"
                )
            LoansComponentImpl(dependencies as LoansDependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as LoansComponent).renderState(this)
    }

    /**
     * Failure effects are shown as a snackbar with their message.
     */
    override fun handleEffect(effect: LoansEffect) {
        when (effect) {
            is LoansEffect.Failure -> showSnackbar(effect.message)
        }
    }

    override fun render(state: LoansUiState) {
        viewBinding.apply {
            // Error and loading take priority. For example, isEmpty true with isLoading true keeps
            // the empty view GONE.
            stateEmpty.root.visibility = if (state.isError || state.isLoading) View.GONE else if (state.isEmpty) View.VISIBLE else View.GONE
            // The verification view and the create button are exclusive, switched by isKYCNeeded.
            stateEmpty.verificationView.visibility = if (state.isKYCNeeded) View.VISIBLE else View.GONE
            stateEmpty.btnCreate.visibility = if (state.isKYCNeeded.not()) View.VISIBLE else View.GONE
            tlLoansFilter.visibility = if (state.isError || state.isLoading || state.isEmpty) View.GONE else View.VISIBLE
            stateError.visibility = if (state.isError) View.VISIBLE else View.GONE
            // Mirrors the state so the pull-to-refresh spinner stops once the state says
            // refreshing is over.
            srlRefresh.isRefreshing = state.isRefreshing
            srlRefresh.visibility = if (state.isError || state.isLoading || state.isEmpty) View.GONE else View.VISIBLE
        }
        // onViewCreated builds the skeleton for each new view.
        skeleton.toggleState(state.isLoading)
    }

    override fun onResume() {
        // Reload is sent on every resume, including the first one.
        store.accept(LoansIntent.Reload)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Rebuilt for each new view, since the previous skeleton belongs to a destroyed view.
            skeleton = viewLoansLoading.buildViewSkeleton(R.layout.layout_skeleton_loans, 4)
            stateEmpty.apply {
                rvServiceEmptyState.setup(loansAdapter, LoansFragmentDialogOpener(this@LoansFragment))
                btnCreate.text = getString(R.string.create_loan)
                btnMoreAbout.text = getString(R.string.more_about_loan)
                loansAdapter.setItems(ServiceEmptyStateList.Loans.values)
                serviceIcon.setImageResource(R.drawable.ic_loans)
                tvWelcomeTitle.text = getString(R.string.welcome_to_loans_message)
            }
            with(vpLoans) {
                adapter = LoanStatusPagerAdapter(this@LoansFragment)
                registerOnPageChangeCallback(pageChangeCallback)
                // Posted so currentItem is read after the pager is laid out, which gives the store
                // a filter before any swipe.
                post { store.accept(LoansIntent.SelectFilter(currentItem)) }
            }
            TabLayoutMediator(tlLoansFilter, vpLoans) { tab, position ->
                tab.text = getString(if (position == 0) R.string.loans_tab_active else R.string.loans_tab_paid)
            }.attach()
            // Retry on the error view and pull-to-refresh both send the same Reload that onResume
            // sends.
            stateError.setOnRefreshListener { store.accept(LoansIntent.Reload) }
            srlRefresh.setOnRefreshListener { store.accept(LoansIntent.Reload) }
            stateEmpty.btnCreate.setOnClickListener {
                loader.showContent()
            }
            // Toolbar navigation finishes the whole activity, not only this fragment.
            toolbar.setNavigationOnClickListener { activity?.finish() }
            stateEmpty.btnMoreAbout.setOnClickListener {
                loader.showEmptyState()
            }
            stateEmpty.verificationView.setOnClickListener {
                // Reads neededKYCLevel from the store's current state at click time.
                loader.showTitle(store.getState().neededKYCLevel)
            }
        }
        // Animates header children as they become visible.
        viewBinding.llHeader.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
    }

    override fun onBackPressed() {
        // Back presses go to loader.hideLoading.
        loader.hideLoading()
    }

    /**
     * A stateless binding factory object handed to FragmentViewBindingDelegate.
     */
    private object LoansBindingFactory : (View) -> FragmentLoansBinding {

        override fun invoke(view: View): FragmentLoansBinding = FragmentLoansBinding.bind(view)

    }
}
