/*
 * Binder for card limit rows: invoke does not write the row itself but stores an onBind lambda on
 * the helper, and that lambda fills the views from each limit passed to it.
 */
package app.ui.adapters

import androidx.core.view.isVisible
import app.databinding.CardLimitBinding
import com.landedor.entity.CardLimitPresentation
import ui.binding.ViewBindingHelper

/**
 * Binds one card limit row; an editable limit shows its change button, which hands the row's
 * limit to onRowClick.
 */
internal class CardLimitListBinder(
    private val onRowClick: (CardLimitPresentation) -> Unit
) : Function2<ViewBindingHelper<CardLimitPresentation, CardLimitBinding>, CardLimitPresentation, Unit> {
    override fun invoke(
        helper: ViewBindingHelper<CardLimitPresentation, CardLimitBinding>,
        item: CardLimitPresentation
    ) {
        // The change button's listener captures the limit being bound, so a tap reports that row's
        // limit; the button stays hidden when isEditable is false.
        helper.onBind = { binding, limit ->
            binding.tvTitle.text = limit.title
            binding.tvCurrentLimitValue.text = limit.currentString
            binding.tvMaxLimitValue.text = limit.maxString
            binding.progress.progress = limit.filledPercent
            binding.btnChange.isVisible = limit.isEditable
            binding.btnChange.setOnClickListener { onRowClick(limit) }
        }
    }
}
