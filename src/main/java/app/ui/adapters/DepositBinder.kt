/*
 * Binds a deposit card. It fills the name-and-amount text and the bonus card, and makes the whole
 * row clickable.
 */
package app.ui.adapters

import app.databinding.DepositCardBinding
import com.landedor.entity.services.deposits.DepositPresentation
import questionnaire.ui.CategoryClickListener
import ui.binding.ViewBindingHelper

class DepositBinder(
    private val deposit: DepositPresentation,
    private val holder: ViewBindingHelper<DepositPresentation, DepositCardBinding>,
    private val onClick: (Int) -> Unit,
) : (DepositCardBinding, DepositPresentation) -> Unit {
    override fun invoke(binding: DepositCardBinding, item: DepositPresentation) {
        // All values come from the constructor's deposit, not from the item argument, so each
        // binder instance serves only the deposit it was built with.
        binding.nameAndAmountText.text = deposit.prettyInfo
        binding.bonusCard.bind(deposit)
        holder.holder.itemView.setOnClickListener(CategoryClickListener(onClick, deposit, 3))
    }
}
