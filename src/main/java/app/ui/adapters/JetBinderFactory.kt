/*
 * Per-item setup hook that installs a JetItemBinder2 as the holder's bind callback, capturing the
 * holder, this jet presentation and the click callback.
 */
package app.ui.adapters

import app.databinding.JetItemBinding
import com.landedor.entity.services.jets.JetPresentation
import ui.binding.ViewBindingHelper

class JetBinderFactory(
    private val onClick: (JetPresentation) -> Unit
) : (ViewBindingHelper<JetPresentation, JetItemBinding>, JetPresentation) -> Unit
{
    override fun invoke(holder: ViewBindingHelper<JetPresentation, JetItemBinding>, presentation: JetPresentation) {
        holder.onBind = JetItemBinder2(holder, presentation, onClick)
    }
}
