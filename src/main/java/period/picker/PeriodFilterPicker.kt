/*
 * Runs a period filter picker as an ElmFeature whose state is the period list wrapped as Stateful
 * items, with the item equal to the starting period marked selected. The reducer turns each Action
 * into an Update that carries an Event as its command. The actor hands every event on unchanged as
 * news. Only a repeat selection changes state: it clears the selection.
 */
package period.picker

import app.common.ui.PeriodConverter
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.DateTimeHelper
import com.landedor.entity.Stateful
import com.landedor.entity.clearSelectables
import com.landedor.entity.firstSelected
import com.landedor.entity.toStateful
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.filters.Period

/**
 * A null starting period matches no item, so nothing is selected at first.
 */
class PeriodFilterPicker(
    period: Period?,
    periods: List<Period>,
    converter: PeriodConverter,
) : ElmFeature<PeriodFilterPicker.State, PeriodFilterPicker.Event, PeriodFilterPicker.Action, PeriodFilterPicker.Event>(
    State(
        periods = periods.toStateful(selectedAt = { _, p -> p == period })
    ),
    reducer = { action, state ->
        when (action) {
            is Action.SelectPeriod -> when {
                // Tapping the period that is already selected toggles it off: all selectables are
                // cleared and Deselected is emitted.
                action.period == state.periods.firstSelected -> {
                    Update(
                        state = State(state.periods.clearSelectables()),
                        cmd = Event.Deselected,
                    )
                }
                // Other asks for a custom range, which comes back later as SelectRange.
                action.period is Period.Other -> Update(cmd = Event.OtherSelected)
                else -> Update(
                    cmd = Event.OnRangeSelected(converter.convert(action.period)),
                )
            }
            is Action.SelectRange -> Update(
                cmd = Event.OnRangeSelected(
                    FromBefore(
                        from = DateTimeHelper.formatFullDate(action.from),
                        before = DateTimeHelper.formatFullDate(action.before),
                        period = periods.filterIsInstance<Period.Other>().first(),
                    )
                )
            )
        }
    },
    actor = { event -> SideEffect(news = event) },
) {

    data class State(
        val periods: List<Stateful<Period>> = emptyList(),
    )

    sealed interface Action {
        data class SelectPeriod(val period: Period) : Action
        /**
         * The reducer formats both values with DateTimeHelper.formatFullDate. It pairs them with
         * the first Period.Other in the constructor list, so first() throws when that list has
         * none.
         */
        data class SelectRange(val from: Long, val before: Long) : Action
    }

    sealed interface Event {
        data class OnRangeSelected(val fromBefore: FromBefore) : Event
        object OtherSelected : Event
        object Deselected : Event
    }
}
