package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation
import ui.binding.ViewBindingHelper

class DepositSelectionBinder(
    private val onSelect: (depositId: Int) -> Unit
) : (ViewBindingHelper<DepositPresentation, *>, DepositPresentation) -> Unit
{
    override fun invoke(
        holder: ViewBindingHelper<DepositPresentation, *>,
        presentation: DepositPresentation
    ) {
        // Installs a new DepositBinder per item, capturing that presentation and the selection
        // callback.
        holder.onBind = DepositBinder(presentation, holder, onSelect)
    }
}
