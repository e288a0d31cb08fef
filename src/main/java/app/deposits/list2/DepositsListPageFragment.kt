/*
 * Screen that lists the deposits of one status taken from the fragment arguments.
 * injectDependencies looks up or creates a component under this fragment's key, built from the
 * nearest ServiceProvider's ElmComponent and that status, and hands this fragment to it. Each
 * rendered state replaces the adapter's whole list, and onViewCreated attaches that adapter to the
 * list view with a divider. The adapter and the status are both resolved lazily, on first use.
 */
package app.deposits.list2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.ui.FragmentArgumentDelegate
import app.deposits.common.emptyStateDelegate
import app.deposits.list.DepositsListPageFeature
import app.deposits.list.DepositsListPageFeature.Action
import app.deposits.list.DepositsListPageFeature.State
import app.elm2.EffectSink as DepositComponent
import app.elm2.DepositComponentImpl
import app.elm2.ElmComponent
import app.exchange.view.CurrencyPickerView
import app.ui.adapters.ChildInflaterProvider
import app.ui.adapters.DepositIdComparator
import app.ui.adapters.DepositItemBinder
import app.ui.adapters.DepositPresentationCheck
import app.ui.adapters.DepositSelectionBinder
import app.ui.adapters.CommonVideoPartsAdapterItemsAreEqualF as ItemsAreEqualF
import app.ui.adapters.TelbeRelCitiesAdapterNoOpPairActionE as NoOpPairActionE
import app.ui.adapters.PercentDelegates
import com.landedor.deposits.databinding.FragmentDepositsListPageBinding
import com.landedor.entity.services.deposits.DepositPresentation as DepositListItem
import com.landedor.entity.services.deposits.DepositStatus
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import recycler.addBitmapDivider
import recycler.setup
import app.databinding.DepositCardBinding
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class DepositsListPageFragment : ElmFragment<State, Action, Unit>(R.layout.fragment_deposits_list_page) {

    companion object

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentDepositsListPageBinding::bind)

    /**
     * A value of another type raises ClassCastException; a missing argument also fails at the cast
     * because the result type is non-null.
     */
    private val depositStatus by FragmentArgumentDelegate { fragment: Fragment ->
        val status = fragment.arguments?.get("arg_deposits_status")
        if (status != null && status !is DepositStatus) {
            throw ClassCastException("Property arg_deposits_status has different class type")
        }
        status as DepositStatus
    }
    /**
     * Used by the selection and spacer callbacks, so it must be assigned before any item is
     * selected or a spacer is clicked.
     */
    lateinit var presenter: CurrencyPickerView

    /**
     * store simply returns this, so reading store before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DepositsListPageFeature
    override val store: DepositsListPageFeature
        get() = viewModel

    /**
     * Built on first access; it reads resources, so that access must happen while the fragment is
     * attached to a context.
     */
    private val adapter by lazy {
        // Selecting a card passes the current state's deposit ids and the selected position to the
        // presenter for highlighting.
        val depositsListBinding = BindingDelegate<DepositListItem, DepositCardBinding>(
            DepositItemBinder,
            DepositPresentationCheck,
            DepositIdComparator,
            ItemsAreEqualF,
            NoOpPairActionE,
            DepositSelectionBinder { selectedPosition ->
                presenter.highlightItems(viewModel.getState().depositIds, selectedPosition)
            },
            ChildInflaterProvider
        )
        // The dimension is truncated to whole pixels, so 8.75 becomes 8.
        val spaceHeight = resources.getDimension(R.dimen.margin_8).toInt()
        // A spacer click clears the presenter's selection.
        val dividerBinding =
            PercentDelegates.createSpacedBinding({ presenter.clearSelection() }, spaceHeight)

        val deposits = depositsListBinding

        val emptyMessage = emptyStateDelegate(
            R.color.lightGray,
            R.string.deposits_empty_state_message,
            0,
            0
        )

        ListAdapter(
            deposits, dividerBinding, emptyMessage
        )
    }

    override fun injectDependencies() {
        // This lambda is only handed to the registry here, so the status argument and the parent
        // search are read only if the registry invokes it.
        val factory = {
            val status = depositStatus
            // Dependencies come from the nearest providing parent fragment, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The loop stops at the first ancestor implementing ServiceProvider. If that
                // provider yields no ElmComponent, the null falls through to the activity and then
                // the application. Only when all three give nothing is IllegalStateException
                // thrown.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.let { getOrNull(it, ElmComponent::class.java) }
                ?: (activity as? ServiceProvider)?.services?.let { getOrNull(it, ElmComponent::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services?.let { getOrNull(it, ElmComponent::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            DepositComponentImpl(dependencies as ElmComponent, status)
        }
        (ServiceRegistry.getOrCreate(componentKey(), factory) as DepositComponent).acceptEffect(this)
    }

    override fun renderState(state: State) {
        // Passes the state's deposits as they are; any header or empty-state rows must already be
        // in that list.
        adapter.submitList(state.deposits)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.secondList.setup(adapter) {
            addBitmapDivider(resources.getDimension(R.dimen.divider_height_16).toInt(), 1)
        }
    }
}
