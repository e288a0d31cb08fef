/*
 * Binds a selectable row: the checkbox follows isSelected and the title shows the item's text. A
 * click on the row reports the item's id to onSelect, and each bind replaces the click listener
 * with one for the current item.
 */
package app.ui.adapters

import app.databinding.StatefulItemHolder
import com.landedor.entity.Stateful
import com.landedor.entity.survey.IdText
import ui.binding.ViewBindingHelper

class StatefulTextBinder(val holder: ViewBindingHelper<Stateful<IdText>, StatefulItemHolder>, val onSelect: (Int) -> Unit) :
    (StatefulItemHolder, Stateful<IdText>) -> Unit {
    override fun invoke(statefulItemHolder: StatefulItemHolder, stateful: Stateful<IdText>) {
        holder.setClickListener(ItemIdClickListener(onSelect, stateful))
        statefulItemHolder.checkBox.isChecked = stateful.isSelected
        statefulItemHolder.titleText.setText(stateful.item.text)
    }
}
