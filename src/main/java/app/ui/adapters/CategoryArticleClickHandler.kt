/*
 * Adds a divider item decoration with a leading offset of 24 to the given adapter configuration.
 * The divider is built from the context of the category card holder's item view.
 */
package app.ui.adapters

import app.databinding.CategoryCardBinding
import app.ui.SectionBuilder
import com.landedor.entity.help_center.CategoryEntity
import recycler.DividerUtils
import ui.binding.AdapterConfig
import ui.binding.ViewBindingHelper

class CategoryArticleClickHandler(val holder: ViewBindingHelper<CategoryEntity, CategoryCardBinding>) :
    (AdapterConfig) -> Unit {
    override fun invoke(adapterConfig: AdapterConfig) {
        DividerUtils.addItemDecoration(
            adapterConfig, SectionBuilder.createDivider(
                holder.holder.itemView.context,
                leadingOffset = 24
            )
        )
    }
}
