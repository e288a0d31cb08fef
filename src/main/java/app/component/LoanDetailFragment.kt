/*
 * Hosts the loan-detail flow and builds its dependency scope. setupComponent sets scopeFactory to
 * a lambda that reads the loan id, finds an ImageStoreHost and builds an AppComponent from both.
 * It then passes scopeName and that factory to ServiceRegistry.getOrCreate and injects this
 * fragment into the result. startScreen takes the first screen from viewModel.
 */
package app.component

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.screen.contracts.ImageStoreHost
import di.ServiceRegistry
import recycler.getOrNull
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ServiceProvider as LoanFlowHost
import app.ui.MemoizedFunction
import java.util.Objects

class LoanDetailFragment : NavigationHostFragment() {

    /**
     * An Int under arg_loan_id is returned. Any other non-null value throws ClassCastException,
     * and a missing one fails at the final cast, so an Int must always be supplied.
     */
    private val loanId: Int by MemoizedFunction<Fragment, Int> { propertyModule ->
        val value: Any? = (propertyModule.arguments)?.get("arg_loan_id")
        val locLoanIdType: Int?
        if (value is Int) {
            locLoanIdType = value
        } else if (null == value) {
            locLoanIdType = null
        } else {
            throw ClassCastException("Property arg_loan_id has different class type")
        }
        locLoanIdType as Int
    }

    override fun setupComponent() {
        scopeFactory = {
            val loanId = this.loanId
            val fragment: Fragment = this

            // The nearest ancestor fragment that hosts the loan flow, if any.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is LoanFlowHost) {
                parentFragment = parentFragment.parentFragment
            }

            val imageStoreHost =
                ((parentFragment as? LoanFlowHost)?.services?.getOrNull(ImageStoreHost::class.java)
                    ?: (fragment.activity as? LoanFlowHost)?.services?.getOrNull(ImageStoreHost::class.java)
                    ?: (fragment.activity?.application as? LoanFlowHost)?.services?.getOrNull(ImageStoreHost::class.java)
                    ?: error("Can't find suitable ${LoanFlowHost::class.java.simpleName} for $fragment")) as ImageStoreHost

            Objects.requireNonNull(loanId)
            AppComponent(imageStoreHost, loanId)
        }

        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as LoanDetailComponent).inject(this)
    }

    /**
     * The loan detail screen (app.view.LoanDetailFragment) through the presenter; it reads the
     * loan id from this flow's component.
     */
    override val startScreen: FragmentScreen
        get() = viewModel.loadLoanDetail()

    companion object
}
