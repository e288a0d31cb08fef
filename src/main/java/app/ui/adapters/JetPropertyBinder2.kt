package app.ui.adapters

import app.databinding.ServiceCardBinding
import com.landedor.entity.services.jets.JetProperty
import ui.binding.ViewBindingHelper

class JetPropertyBinder2(val onClick: () -> Unit) : (ViewBindingHelper<JetProperty, ServiceCardBinding>, JetProperty) -> Unit {
    override fun invoke(vh: ViewBindingHelper<JetProperty, ServiceCardBinding>, i: JetProperty) {
        // A new JetPropertyBinder is built on each bind, capturing this item.
        vh.onBind = JetPropertyBinder(i, vh, onClick)
    }
}
