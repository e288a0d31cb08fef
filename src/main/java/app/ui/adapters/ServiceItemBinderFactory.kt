/*
 * For each item, replaces the holder's onBind with a ServiceItemBinder built from that item and
 * the shared click callback.
 */
package app.ui.adapters

import app.databinding.ServiceItemBinding
import com.landedor.entity.ServiceItem
import ui.binding.ViewBindingHelper

class ServiceItemBinderFactory(val onClick: (ServiceItem) -> Unit):
        (ViewBindingHelper<ServiceItem, ServiceItemBinding>, ServiceItem) -> Unit {
    override fun invoke(vh: ViewBindingHelper<ServiceItem, ServiceItemBinding>, i: ServiceItem) {
        vh.onBind = ServiceItemBinder(vh, i, onClick)
    }
}
