/*
 * Makes each binding helper's onBind a NamedItemBinder that holds this item and the shared onClick
 * callback.
 */
package app.list.bind

import databinding.ItemViewHolder
import com.landedor.entity.Stateful
import export.ExportFormat
import ui.binding.ViewBindingHelper

class NamedItemBinderFactory(
  val onClick: (ExportFormat) -> Unit
) : (ViewBindingHelper<Stateful<ExportFormat>, ItemViewHolder>, Stateful<ExportFormat>) -> Unit {
  override fun invoke(
    binder: ViewBindingHelper<Stateful<ExportFormat>, ItemViewHolder>,
    stateful: Stateful<ExportFormat>
  ) {
    binder.onBind = NamedItemBinder(stateful, binder, onClick)
  }
}
