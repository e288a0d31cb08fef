package app.ui.adapters

import app.databinding.CategoryItemBinding
import com.landedor.entity.Stateful
import ui.binding.ViewBindingHelper

class StatefulItemClickBinder(private val onSelect: (Int) -> Unit) :
    (ViewBindingHelper<Stateful<String>, CategoryItemBinding>, Stateful<String>) -> Unit {
    override fun invoke(
        holder: ViewBindingHelper<Stateful<String>, CategoryItemBinding>,
        item: Stateful<String>
    ) {
        // Full binds and payload-only binds get separate callbacks, both tied to this holder.
        holder.onBind = VideoCategoryBinder(holder, onSelect)
        holder.onBindPayloads = VideoCategoryListBinder(holder)
    }

}
