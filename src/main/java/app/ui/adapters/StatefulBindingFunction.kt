/*
 * Sets a LanguageItemBinder as the onBind handler of helpers for selectable language items. The
 * binder is built from the received helper and the string callback. The second argument is
 * ignored, and Unit is returned.
 */
package app.ui.adapters

import app.databinding.SelectableBinding
import com.landedor.entity.Stateful
import com.landedor.entity.user.Language
import ui.binding.ViewBindingHelper

/**
 * Installs the bind callback on the given view holder.
 */
class StatefulBindingFunction(callback: Function1<String, Unit>) : Function2<Any?, Any?, Any?> {
    private val callback: Function1<String, Unit> = callback

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val binder = p1 as ViewBindingHelper<Stateful<Language>, SelectableBinding>
        binder.onBind = LanguageItemBinder(binder, callback)
        return Unit
    }
}
