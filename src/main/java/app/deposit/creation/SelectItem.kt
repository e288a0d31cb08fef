package app.deposit.creation

import app.ui.binding2.ItemDepositConditionBinding

/**
 * Marks a deposit term row as chosen or not: its check mark and the card's checked state.
 */
internal fun selectItem(binding: ItemDepositConditionBinding, isSelected: Boolean) {
    binding.checkBox.isChecked = isSelected
    binding.root.isChecked = isSelected
}
