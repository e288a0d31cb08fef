/*
 * Holds the current filter in a state flow that starts as null, and replaces it with copy-based
 * updates built from the current value or a default FilterData.
 */
package app.storage

import com.landedor.entity.filters.FilterData
import com.landedor.entity.filters.OperationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilterState {

    val filterState = MutableStateFlow<FilterData?>(null)

    val filterFlow = filterState.asStateFlow()

    /**
     * Choosing the type already selected clears it through resetFilter, and any other type
     * replaces it.
     */
    fun toggleOperationType(type: OperationType) = currentFilter().let { filter ->
        if (filter.operationType == type) {
            resetFilter()
        } else {
            filterState.value = filter.copy(operationType = type)
        }
    }

    /**
     * The copy arguments are positional, so this keeps the first constructor property and sets the
     * second to null.
     */
    fun clearSecondFilter() = currentFilter().let { filter ->
        filterState.value = filter.copy(filter.component1(), null)
    }

    fun resetFilter() = currentFilter().let { filter ->
        filterState.value = filter.copy(operationType = null)
    }

    fun clearSelection() = currentFilter().let { filter ->
        filterState.value = filter.copy(null)
    }

    /**
     * A null state falls back to a fresh FilterData, which is stored only once a mutator writes a
     * copy of it.
     */
    fun currentFilter() = filterState.value ?: FilterData()
}
