/*
 * Clears the selected state of a redeem method row's selection view.
 */
package app.ui.adapters

import app.databinding.RedeemMethodHolder

internal object DeselectItemAction : (RedeemMethodHolder) -> Unit {
    override fun invoke(binding: RedeemMethodHolder) {
        binding.selectionView.isSelected = false
    }
}
