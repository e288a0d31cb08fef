/*
 * Shows a bottom sheet for choosing the operation type of a filter. At construction it sets
 * scopeProvider, which finds dependencies in the nearest ServiceProvider and wraps them in a
 * component. injectDependencies fetches that component from the registry under scopeName2 and
 * injects this fragment, which must fill viewModel before onViewCreated reads it. The view then
 * marks the current type, and each row click toggles its type in viewModel.
 */
package operationtype

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landedor.entity.filters.OperationType
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.history_filters.databinding.BottomFragmentOperationTypeBinding
import app.telberel.components.DetailsInjectorComponent as OperationTypeComponent
import app.telberel.components.WalletFieldInjector as OperationTypeComponentImpl
import app.telberel.components.DescriptionComponentProvider as OperationTypeDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.storage.FilterState as FilterViewModel
import kotlinx.coroutines.launch
import ui.sheet.ScopedBottomSheetFragment
import landedor.com.R

class OperationTypeBottomFragment : ScopedBottomSheetFragment(R.layout.bottom_fragment_operation_type) {

    /**
     * The component's inject fills this, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FilterViewModel

    init {
        // It is set in init so the lambda exists before injectDependencies hands it to the
        // registry. It throws IllegalStateException when no ancestor, activity or application
        // supplies the dependencies.
        scopeProvider = {
            val fragment: Fragment = this
            // Nearest provider wins: parent fragments first, then the activity, then the application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The loop climbs until an ancestor implements ServiceProvider or no parent
                // remains.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.services
                ?.getOrNull(OperationTypeDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.services
                    ?.getOrNull(OperationTypeDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(OperationTypeDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            OperationTypeComponentImpl(dependencies as OperationTypeDependencies)
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentOperationTypeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnClickListeners()

        with(viewBinding) {
            // A null operationType leaves every row unmarked. Because the result of the when is
            // used, it must cover all five enum values. For example, WITHDRAW puts ic_accepted on
            // the right side of tvWithdraw only.
            viewModel.currentFilter().operationType?.let {
                when (it) {
                    OperationType.DEPOSIT -> tvReplenishment
                    OperationType.WITHDRAW -> tvWithdraw
                    OperationType.EXCHANGE -> tvExchange
                    OperationType.REFERRAL -> tvReferral
                    OperationType.OTHER -> tvOther
                }.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_accepted, 0)
            }
        }
    }

    private fun setOnClickListeners() {
        with(viewBinding) {
            tvReplenishment.setOnClickListener {
                // Launched in the fragment's lifecycleScope, so a pending toggle is cancelled once
                // the fragment is destroyed.
                lifecycleScope.launch { viewModel.toggleOperationType(OperationType.DEPOSIT) }
            }
            tvExchange.setOnClickListener {
                lifecycleScope.launch { viewModel.toggleOperationType(OperationType.EXCHANGE) }
            }
            tvWithdraw.setOnClickListener {
                lifecycleScope.launch { viewModel.toggleOperationType(OperationType.WITHDRAW) }
            }
            tvOther.setOnClickListener {
                lifecycleScope.launch { viewModel.toggleOperationType(OperationType.OTHER) }
            }
            tvReferral.setOnClickListener {
                lifecycleScope.launch { viewModel.toggleOperationType(OperationType.REFERRAL) }
            }
        }
    }

    /**
     * Uses the scopeProvider set in init, and the inject call here must run before onViewCreated
     * reads viewModel.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as OperationTypeComponent).inject(this)
    }
}
