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
        helper.onBind = RedeemBinder(type, helper, onValueSelected)
        helper.onClick = SelectedStateBinder
        helper.onRecycle = DeselectItemAction
    }
}
