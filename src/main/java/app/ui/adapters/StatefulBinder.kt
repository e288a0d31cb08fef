/*
 * Replaces the helper's onBind with an IdNameBinder tied to that helper and onIndexSelected. It
 * ignores the item and always returns Unit.
 */
package app.ui.adapters

import app.databinding.IdNameHolder
import com.landedor.entity.services.jets.IdName
import ui.binding.ViewBindingHelper
import com.landedor.entity.Stateful

class StatefulBinder(
    val onIndexSelected: (index: Int) -> Unit
) : (Any?, Any?) -> Any? {
    override operator fun invoke(
        bi: Any?,
        item: Any?
    ): Any? {
        // The cast is unchecked: only the raw ViewBindingHelper class is tested at runtime, so
        // wrong type arguments are not caught here.
        @Suppress("UNCHECKED_CAST")
        val helper = bi as ViewBindingHelper<Stateful<IdName>, IdNameHolder>
        helper.onBind = IdNameBinder(
            adapter = helper,
            onSelect = onIndexSelected
        )
        return Unit
    }
}
