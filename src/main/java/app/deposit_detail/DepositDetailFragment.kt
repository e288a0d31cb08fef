/*
 * Hosts a navigation flow over a set of deposits, opened on one selected deposit. Two fragment
 * arguments are read lazily through ArgumentDelegate. setupComponent builds a factory that finds
 * this flow's dependencies up the fragment, activity and application chain. The factory wraps
 * those dependencies and both arguments in a DepositsInput. It is passed with componentKey() to
 * ServiceRegistry, and this fragment is injected into the resulting component.
 */
package app.deposit_detail

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.screen.contracts.PlayerHost as DetailDepositFlowDependencies
import depositflow.DepositsInput
import app.deposits.DepositsComponent as DetailDepositFlowComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull as getDependency
import app.nav.Destination
import app.ui.ArgumentDelegate

class DepositDetailFragment : NavigationHostFragment() {

    /**
     * A missing argument fails at the cast, since the property type is non-null. A value of
     * another type fails with the ClassCastException above.
     */
    private val depositIds: List<Int> by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_DEPOSIT_IDS)
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property $ARG_DEPOSIT_IDS has different class type")
        }
        value as List<Int>
    }

    private val selectedDepositId: Int by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_SELECTED_DEPOSIT_ID)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $ARG_SELECTED_DEPOSIT_ID has different class type")
        }
        value as Int
    }

    override fun setupComponent() {
        // The arguments are read when the factory runs, not when it is assigned. Only the nearest
        // ServiceProvider parent is tried. If it has no matching dependencies, the activity and
        // then the application are tried, and if none has them an IllegalStateException is thrown.
        scopeFactory = {
            val selectedId = selectedDepositId
            val ids = depositIds
            // Nearest parent fragment that provides dependencies, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies: DetailDepositFlowDependencies =
                (parent as? ServiceProvider)?.dependencies
                    ?.let { getDependency(it, DetailDepositFlowDependencies::class.java) }
                    ?: (activity as? ServiceProvider)?.dependencies
                        ?.let { getDependency(it, DetailDepositFlowDependencies::class.java) }
                    ?: (activity?.application as? ServiceProvider)?.dependencies
                        ?.let { getDependency(it, DetailDepositFlowDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                    )
            DepositsInput(
                dependencies,
                selectedId,
                ids,
            )
        }
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as DetailDepositFlowComponent
        component.inject(this)
    }

    /**
     * The first screen is taken from the view model rather than fixed in this fragment: the
     * deposit pager (observeBalance), which reads the ids from this flow's component.
     */
    override val startScreen: Destination
        get() = viewModel.observeBalance()

    companion object {

        // The creator of this fragment must put the id list and the selected id under these keys.
        private const val ARG_DEPOSIT_IDS = "arg_deposit_ids"
        private const val ARG_SELECTED_DEPOSIT_ID = "arg_selected_deposit_id"
    }
}
