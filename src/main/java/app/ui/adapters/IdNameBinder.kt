/*
 * Binds a selectable id-name row. It attaches a click listener that reports the item's id, sets
 * the checkbox from the selection flag and shows the name.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.services.jets.IdName
import app.databinding.IdNameHolder
import ui.binding.ViewBindingHelper

internal class IdNameBinder(
    private val adapter: ViewBindingHelper<Stateful<IdName>, IdNameHolder>,
    private val onSelect: (Int) -> Unit
) : Function2<IdNameHolder, Stateful<IdName>, Unit> {
    override operator fun invoke(
        holder: IdNameHolder,
        item: Stateful<IdName>
    ) {
        adapter.setClickListener(IdNameClickListener(onSelect, item))
        holder.checkBox.isChecked = item.isSelected
        holder.nameText.text = item.item.name
    }
}
