package app.ui.adapters

import app.databinding.JetItemBinding
import com.landedor.entity.services.jets.JetPresentation
import ui.binding.BindingDelegate

/**
 * One jet of the jets list; a tap reports the row's jet.
 */
fun jetDelegate(onClick: (JetPresentation) -> Unit): BindingDelegate<JetPresentation, JetItemBinding> = BindingDelegate(
    inflate = { inflater, parent -> JetItemBinding.inflate(inflater, parent, false) },
    isForType = JetPresentationCheck,
    areItemsSame = JetIdComparator,
    areContentsSame = JetEqualityDelegate,
    bind = JetBinderFactory(onClick),
)
