/*
 * When invoked for a category, installs a CategoryBinder2 as the delegate's onBind, handing it
 * both click callbacks and the delegate itself.
 */
package app.ui.adapters

import app.databinding.CategoryCardBinding
import com.landedor.entity.help_center.CategoryEntity
import ui.binding.ViewBindingHelper

internal class CategoryClickBinder(
    val onItemClick: (category: Int) -> Unit,
    val onMoreClick: (id: Int) -> Unit,
) : (ViewBindingHelper<CategoryEntity, CategoryCardBinding>, CategoryEntity) -> Unit {
    override fun invoke(
        delegate: ViewBindingHelper<CategoryEntity, CategoryCardBinding>,
        entity: CategoryEntity,
    ) {
        // Assigned on every call, so each invocation replaces any earlier onBind.
        delegate.onBind = CategoryBinder2(onItemClick, delegate, onMoreClick)
    }
}
