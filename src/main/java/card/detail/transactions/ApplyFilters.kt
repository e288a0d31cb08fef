/*
 * Flips the transaction type filter between debit and none, keeps or creates a date range, and
 * publishes the result as a new TransactionsFilterData on the filter controller's state.
 */
package card.detail.transactions

import com.landedor.entity.card.TransactionType
import com.landedor.entity.filters.FromBefore

internal class ApplyFilters(private val fragment: CardDetailFragment) : Function0<Unit> {
    override operator fun invoke() {
        val filterViewModel = fragment.filterController
        val mutableState = filterViewModel.filterState
        val value = filterViewModel.filterData
        // toggles the debit filter on and off
        val type: TransactionType? = if (filterViewModel.filterData.type !== TransactionType.DEBIT) {
            TransactionType.DEBIT
        } else {
            null
        }
        var fromBefore: FromBefore? = null
        // Turning debit on needs a period: the stored range is kept only if it has a from date, or
        // else the controller's default range is used; turning debit off keeps whatever range is
        // stored, null included.
        if (filterViewModel.filterData.type !== TransactionType.DEBIT) {
            val data = filterViewModel.filterData.fromBefore
            if (filterViewModel.filterData.hasFromDate()) {
                fromBefore = data
            }
            if (fromBefore == null) {
                fromBefore = filterViewModel.createDefaultFromBefore()
            }
        } else {
            fromBefore = filterViewModel.filterData.fromBefore
        }
        mutableState.value = TransactionsFilterData(type, fromBefore)
    }
}
