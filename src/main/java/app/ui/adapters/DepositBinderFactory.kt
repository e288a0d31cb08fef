/*
 * Installs a deposit-card binder: invoke builds a DepositItemBinder2 from the current item, the
 * helper and the Int click callback, then stores it in the helper's onBind property.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation
import app.databinding.BonusCardBinding
import ui.binding.ViewBindingHelper

internal class DepositBinderFactory(
    private val onClick: (Int) -> Unit
) : Function2<ViewBindingHelper<DepositPresentation, BonusCardBinding>,
    DepositPresentation, Unit> {
    override operator fun invoke(
        helper: ViewBindingHelper<DepositPresentation, BonusCardBinding>,
        item: DepositPresentation
    ) {
        helper.onBind = DepositItemBinder2(item, helper, onClick)
    }
}
