/*
 * Handles partial rebinds of a condition item. For each CHECKED payload it applies the item's
 * selection flag again, and it leaves the texts and click listener from the last full bind as they
 * are.
 */
package app.deposit.creation

import app.deposit.model.PeriodToPercent
import app.ui.binding2.ItemDepositConditionBinding
import com.landedor.entity.Stateful
import ui.binding.DiffItem

object ItemStateUpdater :
    Function3<ItemDepositConditionBinding, Stateful<PeriodToPercent>, List<DiffItem<*>>, Unit> {

    override fun invoke(
        binding: ItemDepositConditionBinding,
        stateItem: Stateful<PeriodToPercent>,
        payloads: List<DiffItem<*>>
    ) {
        payloads.forEach { diffItem ->
            when (diffItem) {
                // Payloads other than CHECKED are ignored. If CHECKED appears more than once, the
                // same flag is applied again.
                CheckedMarker.CHECKED -> selectItem(binding, stateItem.isSelected)
                else -> Unit
            }
        }
    }
}
