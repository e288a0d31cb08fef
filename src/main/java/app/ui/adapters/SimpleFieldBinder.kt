/*
 * Binds a SimpleField into a TitleValueBinding. It first registers, through the held helper, a
 * CopyableFieldClickListener built from the field and onFieldClick, then copies the title and
 * value into the titleValue view.
 */
package app.ui.adapters

import ui.binding.ViewBindingHelper
import com.landedor.entity.SimpleField
import app.databinding.TitleValueBinding

class SimpleFieldBinder(
    val itemDelegate: ViewBindingHelper<SimpleField, TitleValueBinding>,
    val onFieldClick: (field: SimpleField) -> Unit
) : (Any?, Any?) -> Unit {
    override operator fun invoke(
        b: Any?,
        i: Any?
    ) {
        // These casts throw ClassCastException for other types, before any listener or text is
        // set, and let the later lines use b and i as the concrete types.
        b as TitleValueBinding
        i as SimpleField
        itemDelegate.setClickListener(
            CopyableFieldClickListener(
                field = i,
                onCopy = onFieldClick
            )
        )
        b.titleValue.title = i.title
        b.titleValue.value = i.value
    }
}
