package loans.flow

import app.base.NavigationHostFragment
import app.di.screen.LoanScreen
import app.di.screen.ScreenComponentImpl
import app.screen.contracts.MediaStoreHost
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

/**
 * The loans flow (VD k24): the loans list first, then the calculator, confirmation and schedule
 * on the flow's own router. Its child screens find their dependencies in LoanScreen.
 */
class LoansFlowFragment : NavigationHostFragment() {

    override fun injectDependencies() {
        scopeFactory = {
            // Nearest parent fragment that provides dependencies, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(MediaStoreHost::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(MediaStoreHost::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(MediaStoreHost::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            ScreenComponentImpl(dependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as LoanScreen).showLoanState(this)
    }

    override val startScreen: FragmentScreen
        get() = viewModel.loadLoansList()
}
