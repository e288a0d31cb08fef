/*
 * Wires rows of loadable small requisite items. The helper received as the first argument gets a
 * RequisiteSmallItemBinder, built from that helper and the int callback, as its onBind handler.
 * The second argument is ignored.
 */
package app.ui.adapters

import app.databinding.RequisiteSmallBinding
import com.landedor.entity.Loadable
import com.landedor.entity.withdrawal.RequisiteSmall
import ui.binding.ViewBindingHelper

/**
 * Installs the bind callback on the given view holder.
 */
class LoadableBindingFunction(callback: Function1<Int, Unit>) : Function2<Any?, Any?, Unit> {
    private val callback: Function1<Int, Unit> = callback

    override operator fun invoke(p1: Any?, p2: Any?) {
        @Suppress("UNCHECKED_CAST")
        val binder = p1 as ViewBindingHelper<Loadable<RequisiteSmall>, RequisiteSmallBinding>
        binder.onBind = RequisiteSmallItemBinder(binder, callback)
    }
}
