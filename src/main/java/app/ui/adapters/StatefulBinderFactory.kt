/*
 * Sets the holder's onBind to a StatefulTextBinder that shares the same holder and onSelect
 * callback. The stateful argument is not read here.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.survey.IdText
import app.databinding.StatefulItemHolder
import ui.binding.ViewBindingHelper

class StatefulBinderFactory(val onSelect: (Int) -> Unit) :
    (ViewBindingHelper<Stateful<IdText>, StatefulItemHolder>, Stateful<IdText>) -> Unit {
    override fun invoke(holder: ViewBindingHelper<Stateful<IdText>, StatefulItemHolder>, stateful: Stateful<IdText>) {
        holder.onBind = StatefulTextBinder(holder, onSelect)
    }
}
