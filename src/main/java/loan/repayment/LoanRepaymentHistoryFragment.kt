/*
 * Shows a loan's repayment history on an ElmFragment screen: the presenter serves as the store,
 * renderState draws each state, and handleNews shows a snackbar. injectDependencies looks for
 * dependencies on the nearest provider among ancestor fragments, then the activity, then the
 * application, and builds a component from them. It then passes this fragment to the component's
 * navigateTo. The payments list is wrapped in a skeleton adapter driven by the loading flag, and
 * the error view's refresh dispatches Load.
 */
package loan.repayment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.loan.binding.FragmentLoanRepaymentHistoryBinding
import app.ui.adapters.createCardSpec
import app.ui.adapters.loanPaymentDelegate
import app.ui.buildRecyclerSkeleton
import app.ui.dpToPx
import app.ui.toggleState as updateState
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider as ComponentDependenciesProvider
import di.ServiceRegistry as ComponentStore
import recycler.findDependencies as resolveDependencies
import loan.JetDetailRouter as LoanRepaymentHistoryComponent
import com.github.terrakok.cicerone.Router as NavigationRouter
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.ListAdapter as ItemsAdapter
import landedor.com.R

class LoanRepaymentHistoryFragment : ElmFragment<RepaymentHistoryFeature.State, RepaymentHistoryFeature.Action, String>(R.layout.fragment_loan_repayment_history) {

    /**
     * Has no initializer here, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RepaymentHistoryFeature

    lateinit var router: NavigationRouter

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentLoanRepaymentHistoryBinding::bind)

    private val paymentsAdapter by lazy {
        ItemsAdapter(loanPaymentDelegate(), createCardSpec(14f, dpToPx(12).toInt()))
    }
    /**
     * Built lazily, so viewBinding.rvPayments is first read when renderState runs, not when the
     * fragment is constructed.
     */
    private val skeletonAdapter by lazy {
        buildRecyclerSkeleton(
            viewBinding.rvPayments,
            paymentsAdapter,
            R.layout.item_history_skeleton,
            3
        )
    }

    override fun injectDependencies() {
        // Dependencies are looked up in the parent fragments, then the activity, then the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ComponentDependenciesProvider) {
                // Stops at the first ancestor that is a provider, or at null once it passes the
                // top. If that provider's dependencies resolve to null, the chain falls back to
                // the activity and then the application.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ComponentDependenciesProvider)?.dependencies
                ?.let { resolveDependencies(it, LoanRepaymentHistoryDependencies::class.java) }
                ?: (activity as? ComponentDependenciesProvider)?.dependencies
                    ?.let { resolveDependencies(it, LoanRepaymentHistoryDependencies::class.java) }
                ?: (activity?.application as? ComponentDependenciesProvider)?.dependencies
                    ?.let { resolveDependencies(it, LoanRepaymentHistoryDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ComponentDependenciesProvider::class.java.simpleName} for $this"
                )
            LoanRepaymentHistoryComponentImpl(dependencies as LoanRepaymentHistoryDependencies)
        }
        // scopeFactory is handed to ComponentStore with this fragment's componentKey(). The object
        // returned must be a LoanRepaymentHistoryComponent, or the cast throws.
        val component = ComponentStore.getOrCreate(componentKey(), scopeFactory)
        (component as LoanRepaymentHistoryComponent).navigateTo(this)
    }

    override val store: RepaymentHistoryFeature
        get() = presenter

    override fun hideKeyboard() {
        router.exit()
    }

    override fun handleNews(message: String) {
        showSnackbar(message)
    }

    /**
     * Each state sets the error view, the skeleton and the full item list, so rendering the same
     * state twice gives the same screen.
     */
    override fun renderState(state: RepaymentHistoryFeature.State) {
        viewBinding.stateError.isVisible = state.isError
        skeletonAdapter.updateState(state.isLoading)
        paymentsAdapter.setItems(state.payments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached once here, and renderState only replaces its items. The divider
        // spacing is 8 dp converted to whole pixels.
        viewBinding.rvPayments.setup(paymentsAdapter) {
            addBitmapDivider(dpToPx(8).toInt(), 1)
        }
        // Retrying from the error view sends Action.Load to the presenter, and the states that
        // follow arrive through renderState.
        viewBinding.stateError.setOnRefreshListener { presenter.accept(RepaymentHistoryFeature.Action.Load) }
        viewBinding.toolbar.setNavigationOnClickListener { router.exit() }
    }
}
