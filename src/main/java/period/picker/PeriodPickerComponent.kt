package period.picker

import app.common.ui.PeriodConverter
import com.landedor.entity.filters.Period
import ui.handler.ActionHandler

/**
 * The period picker's scope: one feature per shown sheet, kept across recreation under the
 * sheet's scope name.
 */
class PeriodPickerComponent(
    period: Period?,
    periods: List<Period>,
) : ActionHandler {

    private val feature = PeriodFilterPicker(period, periods, PeriodConverter())

    override fun onActionEvent(fragment: PeriodPickerFragment) {
        fragment.feature = feature
    }
}
