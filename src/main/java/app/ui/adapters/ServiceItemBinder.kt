/*
 * Binds a service tile. It ties the click to the captured item, sets the icon from
 * item.drawableId, and sets the title text resolved from item.title through the holder's
 * getString2.
 */
package app.ui.adapters

import app.databinding.ServiceItemBinding
import com.landedor.entity.ServiceItem
import ui.binding.ViewBindingHelper

class ServiceItemBinder(val binder: ViewBindingHelper<ServiceItem, ServiceItemBinding>,
        val item: ServiceItem, val onClick: (ServiceItem) -> Unit): (ServiceItemBinding, ServiceItem) -> Unit {
    override fun invoke(v: ServiceItemBinding, i: ServiceItem) {
        binder.setClickListener(ServiceItemClickListener(onClick, item))
        v.icon.setImageDrawable(binder.getDrawable(item.drawableId))
        v.titleText.setText(binder.getString2(
            item.title
        ))
    }
}
