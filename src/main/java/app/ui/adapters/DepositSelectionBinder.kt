/*
 * Per-item setup hook that installs a DepositBinder as the holder's bind callback. The
 * DepositBinder is built from this presentation, the holder and the selection callback, which
 * receives a deposit id.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation
import app.databinding.DepositCardBinding
import ui.binding.ViewBindingHelper

class DepositSelectionBinder(
    private val onSelect: (depositId: Int) -> Unit
) : (ViewBindingHelper<DepositPresentation, DepositCardBinding>, DepositPresentation) -> Unit
{
    override fun invoke(
        holder: ViewBindingHelper<DepositPresentation, DepositCardBinding>,
        presentation: DepositPresentation
    ) {
        holder.onBind = DepositBinder(presentation, holder, onSelect)
    }
}
