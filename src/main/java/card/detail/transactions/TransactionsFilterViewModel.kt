/*
 * Keeps the current transaction filter in a mutable state flow, exposed read-only as filterFlow,
 * where null means no filter has been set. filterData reads that state and falls back to a filter
 * covering the last 30 days when it is null. The fallback is not written back to the state.
 * clearTypeFilter rewrites the state so that it keeps the type and drops the date range.
 */
package card.detail.transactions

import app.ui.formatFullDate
import com.landedor.entity.filters.FromBefore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TransactionsFilterViewModel {
    val filterState = MutableStateFlow<TransactionsFilterData?>(null)
    val filterFlow: StateFlow<TransactionsFilterData?> = filterState.asStateFlow()

    fun clearTypeFilter() {
        // With nothing stored, filterData gives the default, whose type is null, so the state
        // becomes a filter with both parts null.
        val typeFilter = filterData.type
        filterState.value = TransactionsFilterData(
            type = typeFilter,
            fromBefore = null,
        )
    }

    val filterData: TransactionsFilterData
        get() = filterState.value ?: run { TransactionsFilterData(createDefaultFromBefore()) }

    // Default range covers the last 30 days
    fun createDefaultFromBefore(): FromBefore {
        val to = System.currentTimeMillis().formatFullDate()
        // Subtracts 30 × 86,400,000 = 2,592,000,000 ms from the clock before formatting.
        val from = (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)).formatFullDate()
        return FromBefore(from, to)
    }
}
