/*
 * Installs an ItemBinder as the helper's onBind, so each later bind uses the item passed here
 * together with the shared onClick callback.
 */
package app.list.bind

import com.landedor.entity.Stateful
import export.Period2
import export.PeriodPresentation
import databinding.ItemViewHolder
import ui.binding.ViewBindingHelper

class ItemBinderFactory(
  val onClick: (Period2) -> Unit
) :
    (ViewBindingHelper<Stateful<PeriodPresentation>, ItemViewHolder>, Stateful<PeriodPresentation>) ->
    Unit {
    override fun invoke(
      binder: ViewBindingHelper<Stateful<PeriodPresentation>, ItemViewHolder>,
      stateful: Stateful<PeriodPresentation>
    ) {
      binder.onBind = ItemBinder(stateful, binder, onClick)
    }
  }
