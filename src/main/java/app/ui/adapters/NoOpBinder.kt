/*
 * Bind function that does nothing for any helper and item.
 */
package app.ui.adapters

import ui.binding.ViewBindingHelper

object NoOpBinder : (ViewBindingHelper<*, *>, Any) -> Unit {
    override fun invoke(helper: ViewBindingHelper<*, *>, item: Any) {}
}
