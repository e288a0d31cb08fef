package app.ui.adapters

import app.databinding.RedeemMethodHolder
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import ui.binding.ViewBindingHelper

class RedeemTypeBinder(
    private val type: RedeemType,
    private val onValueSelected: (RedeemValue) -> Unit,
) : (ViewBindingHelper<RedeemValue, RedeemMethodHolder>, RedeemValue) -> Unit {

    override fun invoke(
        helper: ViewBindingHelper<RedeemValue, RedeemMethodHolder>,
        value: RedeemValue
    ) {
        // Each bind installs a new RedeemBinder. Recycling clears the selection, so a reused
        // holder starts unselected.
        // A click marks the row selected (the kit's row helper has no separate click hook), then
        // reports the value.
        helper.onBind = RedeemBinder(type, helper) { selected ->
            SelectedStateBinder(helper.binding)
            onValueSelected(selected)
        }
        helper.onRecycle = { DeselectItemAction(helper.binding) }
    }
}
