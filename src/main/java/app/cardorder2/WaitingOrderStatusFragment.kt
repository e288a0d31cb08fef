/*
 * Shows the holder details of a pending card order. Its dependencies come from the nearest
 * ServiceProvider, and the scope built from them is cast to WaitingStatusComponent to inject
 * presenter. From onCreate it collects presenter.orderInfo while the lifecycle is at least
 * started, skips nulls, and copies each holder into the layout.
 */
package app.cardorder2

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.payment.CardOrderState
import com.landedor.entity.card.CardOrderInfoPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull as findDependency
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import order.binding.FragmentWaitingOrderStatusBinding
import landedor.com.R

internal class WaitingOrderStatusFragment : BaseFragment(R.layout.fragment_waiting_order_status) {

    @Inject
    lateinit var presenter: CardOrderState
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentWaitingOrderStatusBinding::bind)

    init {
        // Dependencies come from the nearest provider: a parent fragment, the activity, then the application.
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // If a provider's lookup yields null, the elvis chain falls through to the
                // activity, then to the application. It throws only when all three give nothing.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { findDependency(it, WaitingStatusDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { findDependency(it, WaitingStatusDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { findDependency(it, WaitingStatusDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            FieldInjector(dependencies)
        }
    }

    /**
     * presenter is lateinit, so reading it in onCreate before this injection throws
     * UninitializedPropertyAccessException.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as WaitingStatusComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle pauses collection below STARTED, so rendering only happens while the
        // view is up.
        presenter.orderInfo
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach(::renderOrderStatus)
            .launchIn(lifecycleScope)
    }

    /**
     * Only the holder's fields are shown; every other part of orderInfo is ignored.
     */
    private fun renderOrderStatus(orderInfo: CardOrderInfoPresentation) {
        viewBinding.layoutHolder.run {
            val holder = orderInfo.holder
            name.setText(holder.firstname)
            surname.setText(holder.lastname)
            deliveryAddress.setText(holder.address)
            country.setText(holder.country)
            phone.setText(holder.phone)
        }
    }
}
