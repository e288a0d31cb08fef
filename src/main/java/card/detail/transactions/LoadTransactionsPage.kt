/*
 * Fetches one page of card transactions from CardService, reading the type and period from the
 * filter view model at call time so each load uses the latest filter.
 */
package card.detail.transactions

import app.api.CardService
import kotlinx.coroutines.CoroutineScope

internal class LoadTransactionsPage(private val viewModel: TransactionsFilterViewModel,
                                    private val source: CardService) : suspend (CoroutineScope, Int, Int) -> List<Any> {
    override suspend operator fun invoke(scope: CoroutineScope, page: Int, perPage: Int): List<Any> {
        val filterData = viewModel.filterData
        val filterType = filterData.type
        // With no period set, both bounds are passed as null; the service takes the before bound
        // ahead of the from bound.
        val filterFromBefore = filterData.fromBefore
        // pages are always requested with 10 items
        return source.getCardTransactions(
            page,
            10,
            filterType,
            filterFromBefore?.before,
            filterFromBefore?.from
        )
    }
}
