/*
 * Enum with the single constant ACCEPTED, typed as a DiffItem over stateful periods.
 */
package period.picker

import com.landedor.entity.Stateful
import com.landedor.entity.filters.Period
import ui.binding.DiffItem

enum class Acceptance : DiffItem<Stateful<Period>> {
    ACCEPTED;
}
