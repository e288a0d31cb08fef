package app.ui.adapters

import app.databinding.SelectableBinding
import com.landedor.entity.Stateful
import com.landedor.entity.user.Language
import ui.binding.BindingDelegate

/**
 * A language row: its title and, when selected, a checkmark; a tap reports the language type.
 */
fun languageDelegate(onSelect: (type: String) -> Unit): BindingDelegate<Stateful<Language>, SelectableBinding> =
    BindingDelegate(
        inflate = { inflater, parent -> SelectableBinding.inflate(inflater, parent, false) },
        isForType = StatefulTypeCheckAlt(),
        bind = { helper, item -> StatefulBindingFunction(onSelect).invoke(helper, item) },
    )
