/*
 * Holds an optional transaction-type filter and an optional date-range filter for card
 * transactions.
 */
package card.detail.transactions

import com.landedor.entity.card.TransactionType
import com.landedor.entity.filters.FromBefore

data class TransactionsFilterData(
    val type: TransactionType? = null,
    val fromBefore: FromBefore? = null,
) {
    constructor(fromBefore: FromBefore) : this(null, fromBefore)

    /**
     * False both when there is no range and when the range lacks a from value.
     */
    fun hasFromDate(): Boolean = fromBefore?.from != null
}
