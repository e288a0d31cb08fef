/*
 * The single diff payload the deposit conditions list emits when an item's selection flag flips.
 */
package app.deposit.creation

import app.deposit.model.PeriodToPercent
import com.landedor.entity.Stateful
import ui.binding.DiffItem

/**
 * Payload изменения выбора элемента
 */
internal enum class CheckedMarker : DiffItem<Stateful<PeriodToPercent>> {
    /**
     * This is the only constant, so a non-empty payload list can only mean a selection change.
     */
    CHECKED
}
