/*
 * Displays the loan block's State as a list with a loading skeleton and an error view. renderState
 * decides whether the whole block is shown. Dependencies are resolved from a component found
 * through the parent fragments, the activity or the application before the feature is used. The
 * error view sends Refresh back to the feature, and the "all" button opens the loan screen through
 * WalletActions.
 */
package app.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.ui.buildRecyclerSkeleton
import app.ui.toggleState
import app.ui.adapters.IsLoanPresentation
import app.ui.adapters.PairForwarderC as ItemsAreEqual
import app.ui.adapters.LoanBinder
import app.ui.adapters.LoanIdComparator
import app.ui.adapters.LoanItemBinder2
import app.ui.adapters.LoanTypeChangeFunction
import app.ui.adapters.ParentLayoutInflater
import app.wallet2.WalletActions
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentLoansBlockBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter as BindingListAdapter
import landedor.com.R

class LoansBlockFragment() :
    ElmFragment<LoansBlockFeature.State, LoansBlockFeature.Action, Nothing>(R.layout.fragment_loans_block) {

    @Inject
    lateinit var feature: LoansBlockFeature

    @Inject
    lateinit var dependencies: WalletActions

    /**
     * Created on first use, after injection, because the item binder needs dependencies.
     */
    private val loansAdapterHolder by lazy {
        BindingListAdapter(
            *arrayOf(
                BindingDelegate(
                    LoanItemBinder2,
                    IsLoanPresentation(),
                    LoanIdComparator,
                    ItemsAreEqual,
                    LoanTypeChangeFunction,
                    LoanBinder(
                        DetailLoanReference(dependencies)
                    ),
                    ParentLayoutInflater
                )
            )
        )
    }

    /**
     * Held as a replaceable Lazy so each new view can get its own skeleton.
     */
    private var skeletonHolder = createSkeletonHolder()
    private val skeletonAdapterHolder get() = skeletonHolder.value

    /**
     * Draws three skeleton items over rvLoans, backed by the real loans adapter.
     */
    private fun createSkeletonHolder() = lazy {
        buildRecyclerSkeleton(
            binding.rvLoans,
            loansAdapterHolder,
            R.layout.item_skeleton_loan_list,
            3,
        )
    }
    private val binding by FragmentViewBindingDelegate(this, FragmentLoansBlockBinding::bind)

    /**
     * Walks up the fragment chain and stops at the first parent that is a ServiceProvider, or at
     * null.
     */
    override fun injectDependencies() {
        scopeFactory = {
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            // Dependencies come from the closest providing parent fragment, then the activity, then the application
            val loansDependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, DetailsDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, DetailsDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, DetailsDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            AppComponent(loansDependencies)
        }
        // The component is cached per scopeKey, so scopeFactory runs only when the registry has
        // none. The cast throws if the cached object is not a DetailsComponent.
        val component = ServiceRegistry.getOrCreate(scopeKey, scopeFactory) as DetailsComponent
        component.showDetails(this)
    }

    override fun renderState(state: LoansBlockFeature.State) = with(binding) {
        // The block is hidden when dismissed, or when a load finished with no active loans. It
        // shows while loading or on error even if the list is empty.
        if (state.isFeatureEnabled && (state.isEmpty.not() || state.isError || state.isLoading)) root.visibility = View.VISIBLE
        else root.visibility = View.GONE
        errorState.visibility = if (state.isError) View.VISIBLE else View.GONE
        skeletonAdapterHolder.toggleState(state.isLoading)
        // The list is submitted on every render, so loans from an earlier load stay visible during
        // a background refresh.
        loansAdapterHolder.submitList(state.loans)
    }

    override val store: LoansBlockFeature get() = feature

    /**
     * The news type is Nothing, so this can never be called.
     */
    override fun handleNews(news: Nothing) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaced before super.onViewCreated so the skeleton is not bound to a list from a
        // destroyed view.
        skeletonHolder = createSkeletonHolder()
        super.onViewCreated(view, savedInstanceState)
        setupLoansList()
        // A tap on the error view reloads the loans.
        binding.errorState.setOnClickListener {
            store.accept(LoansBlockFeature.Action.Refresh)
        }
        binding.btnAll.setOnClickListener {
            dependencies.openLoanScreen()
        }
    }

    private fun setupLoansList() {
        // Attaches the loans adapter to rvLoans with ConfigureListAction.
        RecyclerViewSetup.setup(binding.rvLoans, loansAdapterHolder, ConfigureListAction)
    }
}
