/*
 * Fills a jet property row from the property given at construction: its icon, its value on a
 * single line, and its title. The row is clickable only when the property is additional info.
 */
package app.ui.adapters

import android.view.View
import app.databinding.JetPropertyBinding
import com.landedor.entity.services.jets.JetProperty
import ui.binding.ViewBindingHelper

internal class JetPropertyBinder(
    private val property: JetProperty,
    private val binder: ViewBindingHelper<JetProperty, JetPropertyBinding>,
    private val onClick: () -> Unit
) : (JetPropertyBinding, JetProperty) -> Unit {

    override fun invoke(binding: JetPropertyBinding, item: JetProperty) {
        // The else branch clears the listener, so a recycled row never keeps the click handler
        // from an earlier additional-info property.
        if (property.isAdditionalInfo) {
            binder.holder.itemView.setOnClickListener { onClick() }
        } else {
            binder.holder.itemView.setOnClickListener(null)
        }

        binding.icon.setImageDrawable(binder.getDrawable(property.icon))
        binding.value.run {
            text = property.value
            isSelected = true
            setSingleLine()
        }
        binding.title.run {
            text = property.title
            // An empty title is set to GONE, so it takes no space in the row.
            visibility = if (property.title.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
