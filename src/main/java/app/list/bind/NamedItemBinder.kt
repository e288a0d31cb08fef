/*
 * Binds one export format row: it shows the format's name, sets a click listener that passes the
 * whole format, and colors the label by selection state.
 */
package app.list.bind

import databinding.ItemViewHolder
import com.landedor.entity.Stateful
import export.ExportFormat
import ui.binding.ViewBindingHelper

class NamedItemBinder(
  val item: Stateful<ExportFormat>,
  val binder: ViewBindingHelper<Stateful<ExportFormat>, ItemViewHolder>,
  val onClick: (ExportFormat) -> Unit
) : (ItemViewHolder, Stateful<*>) -> Unit {
  /**
   * Uses the captured item, so the stateful argument has no effect. An unselected item gets black
   * text on gray2.
   */
  override fun invoke(holder: ItemViewHolder, stateful: Stateful<*>) {
    holder.label.setText(item.item.name)
    binder.setClickListener(NamedItemClickListener(onClick, item))
    val colors = SelectionColors.invoke(item.isSelected)
    holder.label.setTextColor(binder.getColor2(colors.first))
    holder.label.setBackgroundColor(binder.getColor2(colors.second))
  }
}
