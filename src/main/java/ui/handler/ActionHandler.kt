/*
 * A Component2 whose action events each carry a PeriodPickerFragment.
 */
package ui.handler

import di.Component2
import period.picker.PeriodPickerFragment

interface ActionHandler : Component2 {
    fun onActionEvent(fragment: PeriodPickerFragment)
}
