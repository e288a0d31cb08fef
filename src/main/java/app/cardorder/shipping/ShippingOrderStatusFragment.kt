/*
 * Shows the shipping details of a card order's holder. onCreate collects the order-info flow of
 * the injected CardOrderState, and renderOrderStatus copies the holder's fields into the bound
 * layout on each emission. injectDependencies casts the registry's component and injects
 * statusStore; that component is built by ComponentLocator from the first ServiceProvider offering
 * ShippingStatusDependencies. statusStore is lateinit, so it must be injected before onCreate
 * reads it.
 */
package app.cardorder.shipping

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.payment.CardOrderState
import com.landedor.card_order.databinding.FragmentShippingOrderStatusBinding
import com.landedor.entity.card.CardOrderInfoPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.Component2
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import landedor.com.R

class ShippingOrderStatusFragment :
    BaseFragment(R.layout.fragment_shipping_order_status) {

    init {
        // Assigned in the initializer so the factory is in place before any lifecycle callback
        // runs.
        scopeFactory = ComponentLocator()
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentShippingOrderStatusBinding::bind)

    @Inject
    internal lateinit var statusStore: CardOrderState

    override fun injectDependencies() {
        // The as-cast throws ClassCastException if the component registered under scopeName is not
        // a ShippingStatusComponent.
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory) as ShippingStatusComponent
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED, after its view exists. It
        // restarts upstream on each return and skips null order info, and the job ends with
        // lifecycleScope.
        statusStore
            .orderInfo
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach(::renderOrderStatus)
            .launchIn(lifecycleScope)
    }

    private fun renderOrderStatus(presentation: CardOrderInfoPresentation) {
        viewBinding.run {
            layoutHolder.run {
                val holder = presentation.holder
                name.text = holder.firstname
                surname.text = holder.lastname
                deliveryAddress.text = holder.address
                country.text = holder.country
                phone.text = holder.phone
            }
        }
    }

    // Looks up the dependencies in the nearest providing parent fragment, then the activity, then the application.
    private inner class ComponentLocator : () -> Component2 {
        override fun invoke(): Component2 {
            // Walks up from the direct parent. For example, with this fragment inside A inside B,
            // where only B is a ServiceProvider, provider ends as B.
            var provider = parentFragment
            while (provider != null && provider !is ServiceProvider) {
                provider = provider.parentFragment
            }

            // A provider that lacks ShippingStatusDependencies falls through to the activity, then
            // the application, just like a missing one. Only when all three miss does it throw,
            // naming this fragment.
            val dependencies = (provider as? ServiceProvider)
                ?.services
                ?.getOrNull(ShippingStatusDependencies::class.java)
                ?: (activity as? ServiceProvider)
                    ?.services
                    ?.getOrNull(ShippingStatusDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)
                    ?.services
                    ?.getOrNull(ShippingStatusDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@ShippingOrderStatusFragment}"
                )

            return ShippingStatusComponentImpl(dependencies)
        }
    }
}
