/*
 * Binds one period row: it shows the item's text, installs a click listener that reports the
 * item's period, and colors the label by selection through SelectionColors.
 */
package app.list.bind

import databinding.ItemViewHolder
import com.landedor.entity.Stateful
import export.Period2
import export.PeriodPresentation
import ui.binding.ViewBindingHelper

class ItemBinder(
  val item: Stateful<PeriodPresentation>,
  val binder: ViewBindingHelper<Stateful<PeriodPresentation>, ItemViewHolder>,
  val onClick: (Period2) -> Unit
) :
    (ItemViewHolder, Stateful<*>) -> Unit {
    /**
     * Reads the item captured at construction, not the stateful argument. A selected item gets
     * constWhite text on colorSecondaryVariant.
     */
    override fun invoke(holder: ItemViewHolder, stateful: Stateful<*>) {
      holder.label.setText(
          item.item.text)
      binder.setClickListener(ItemClickListener(onClick, item))
      val colors = SelectionColors.invoke(
          item.isSelected)
      holder.label.setTextColor(
          binder.getColor2(colors.first))
      holder.label.setBackgroundColor(
          binder.getColor2(colors.second))
    }
  }
