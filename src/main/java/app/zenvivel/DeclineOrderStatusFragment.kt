/*
 * Shows a declined card order and fills an editable holder form from it, then sends the holder the
 * user confirms back to the order state. The component factory is set at construction, so it
 * exists before setupComponent hands it to ServiceRegistry and injects this fragment. Order info
 * is collected from onCreate, and each non-null value is rendered into the bound views.
 */
package app.zenvivel

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.cardorder.OrderConfirmationListener
import app.payment.CardOrderState
import com.landedor.card_order.databinding.FragmentDeclineOrderStatusBinding
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.entity.card.CardOrderInfoPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull as getDependency
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.setTextIfEmpty
import landedor.com.R

class DeclineOrderStatusFragment : BaseFragment(R.layout.fragment_decline_order_status), OrderConfirmationListener {

    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentDeclineOrderStatusBinding::bind)

    /**
     * This is lateinit and onCreate reads it, so it throws if nothing has assigned it by then.
     */
    lateinit var viewModel: CardOrderState

    init {
        // Only the nearest ServiceProvider parent is asked. A provider without
        // DeclineStatusDependencies falls through to the activity and then the application, and if
        // none has them an IllegalStateException is thrown.
        scopeFactory = {
            // Nearest parent fragment that provides dependencies, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies: DeclineStatusDependencies =
                (parent as? ServiceProvider)?.dependencies
                    ?.let { getDependency(it, DeclineStatusDependencies::class.java) }
                    ?: (activity as? ServiceProvider)?.dependencies
                        ?.let { getDependency(it, DeclineStatusDependencies::class.java) }
                    ?: (activity?.application as? ServiceProvider)?.dependencies
                        ?.let { getDependency(it, DeclineStatusDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                    )
            DeclineComponentProvider(dependencies)
        }
    }

    override fun setupComponent() {
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as DeclineStatusComponent
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
        // filterNotNull drops null values, so rendering never receives null order info.
        viewModel.orderInfo
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach(::renderOrderStatus)
            .launchIn(lifecycleScope)
    }

    private fun renderOrderStatus(state: CardOrderInfoPresentation) {
        with(viewBinding) {
            // A null message clears the description rather than leaving earlier text in place.
            tvMessageDescription.text = state.message.orEmpty()

            val holder = state.holder

            // The suggestion adapter is rebuilt on every emission, so it lists the values of the
            // latest countries.
            layoutHolder.countryInput.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.item_auto_complete,
                    state.countries.map { it.value }
                )
            )

            layoutHolder.nameInput.setTextIfEmpty(holder.firstname)
            // Each field is enabled after filling, so the user can correct any holder detail
            // before confirming.
            layoutHolder.nameInput.isEnabled = true

            layoutHolder.surnameInput.setTextIfEmpty(holder.lastname)
            layoutHolder.surnameInput.isEnabled = true

            layoutHolder.addressInput.setTextIfEmpty(holder.address)
            layoutHolder.addressInput.isEnabled = true

            // The holder keeps the country's name; the field shows its value, the form that the
            // suggestions and the order's country check use.
            layoutHolder.countryInput.setTextIfEmpty(state.countries.find { it.name == holder.country }?.value)
            layoutHolder.countryInput.isEnabled = true

            layoutHolder.phoneInput.setTextIfEmpty(holder.phone)
            layoutHolder.phoneInput.isEnabled = true
        }
    }

    // The confirmed holder goes to the order state like the order form's, so the order is sent again.
    override fun showHolderInfo(holderInfo: CardHolderInfoPresentation) {
        // The emit runs in lifecycleScope because this callback is not suspending. If the
        // fragment's lifecycle ends first, the launch is cancelled.
        lifecycleScope.launch { viewModel.commands.emit(holderInfo) }
    }
}
