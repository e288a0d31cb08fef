/*
 * Marks the holder's isEmpty view as selected; it never clears the selection.
 */
package app.ui.adapters

import app.databinding.RedeemMethodHolder

object SelectedStateBinder : (RedeemMethodHolder) -> Unit {
    override fun invoke(binding: RedeemMethodHolder) {
        binding.isEmpty.isSelected = true
    }
}
