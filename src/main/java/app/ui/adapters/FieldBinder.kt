/*
 * Each call casts the helper to ViewBindingHelper<SimpleField, TitleValueBinding> and replaces its
 * onBind with a SimpleFieldBinder holding that helper and onFieldClick. The item argument is
 * ignored.
 */
package app.ui.adapters

import ui.binding.ViewBindingHelper
import com.landedor.entity.SimpleField
import app.databinding.TitleValueBinding

class FieldBinder(
    val onFieldClick: (field: SimpleField) -> Unit
) : (Any?, Any?) -> Unit {
    override operator fun invoke(
        bi: Any?,
        item: Any?
    ) {
        @Suppress("UNCHECKED_CAST")
        val helper = bi as ViewBindingHelper<SimpleField, TitleValueBinding>
        helper.onBind = SimpleFieldBinder(
            itemDelegate = helper,
            onFieldClick = onFieldClick
        )
    }
}
