/*
 * Shows a card order's status message and holder details once order info becomes available. On
 * injection, scopeFactory finds AcceptedStatusDependencies from the nearest ServiceProvider up the
 * chain. It wraps them in a component that fills the component field. onCreate then collects the
 * CardOrderState's orderInfo flow with the lifecycle and renders each non-null value into the view
 * binding's title and summary fields.
 */
package ui.accepted_status

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.payment.CardOrderState
import com.landedor.entity.card.CardOrderInfoPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import order.binding.FragmentAcceptedOrderStatusBinding
import landedor.com.R

class AcceptedStatusFragment :
    BaseFragment(R.layout.fragment_accepted_order_status) {

    /**
     * Set by inject, so reading it before injectDependencies has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: CardOrderState

    init {
        // Dependencies come from the nearest parent fragment, then the activity, then the application.
        scopeFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Walks up until it finds a parent fragment that is a ServiceProvider or reaches
                // the top.
                parentFragment = parentFragment.parentFragment
            }
            val componentDependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, AcceptedStatusDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, AcceptedStatusDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, AcceptedStatusDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            AcceptedStatusComponentImpl(componentDependencies as AcceptedStatusDependencies)
        }
    }

    override fun injectDependencies() {
        // The cast throws ClassCastException if the scope stored or built for scopeName is not an
        // AcceptedStatusComponent.
        val scope = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        (scope as AcceptedStatusComponent).inject(this)
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentAcceptedOrderStatusBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and starts again
        // each time it returns there. filterNotNull skips orderInfo values that are still null.
        component.orderInfo
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach(::renderOrderStatus)
            .launchIn(lifecycleScope)
    }

    private fun renderOrderStatus(orderInfoPresentation: CardOrderInfoPresentation) = with(viewBinding) {
        // A null message shows as empty text.
        title.text = orderInfoPresentation.message ?: ""
        val holder = orderInfoPresentation.holder
        summary.name.text = holder.firstname
        summary.surname.text = holder.lastname
        summary.deliveryAddress.text = holder.address
        summary.country.text = holder.country
        summary.phone.text = holder.phone
    }
}
