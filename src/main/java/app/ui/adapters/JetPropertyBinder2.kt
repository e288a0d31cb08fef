/*
 * Per-item hook that installs a JetPropertyBinder as the holder's onBind, handing it this item,
 * the holder and the click callback.
 */
package app.ui.adapters

import app.databinding.JetPropertyBinding
import com.landedor.entity.services.jets.JetProperty
import ui.binding.ViewBindingHelper

class JetPropertyBinder2(val onClick: () -> Unit) : (ViewBindingHelper<JetProperty, JetPropertyBinding>, JetProperty) -> Unit {
    override fun invoke(vh: ViewBindingHelper<JetProperty, JetPropertyBinding>, i: JetProperty) {
        vh.onBind = JetPropertyBinder(i, vh, onClick)
    }
}
