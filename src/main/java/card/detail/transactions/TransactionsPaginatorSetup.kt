/*
 * Configures a paged list of card transactions. Pages come from LoadTransactionsPage, each page's
 * items are sectioned by FilterTransactionsMapper, and every non-null filter emission restarts
 * loading through TransactionFlowMapper.
 */
package card.detail.transactions

import app.api.CardService
import app.deposits.common.PagedListBuilder
import app.storage.ResourceProvider
import kotlinx.coroutines.flow.filterNotNull

class TransactionsPaginatorSetup(private val viewModel: TransactionsFilterViewModel,
                                 private val source: CardService,
                                 private val resources: ResourceProvider) : Function1<PagedListBuilder<Any>, Unit> {
    override fun invoke(builder: PagedListBuilder<Any>) {
        builder.apply {
            // The loader and the retry source read the same view model instance.
            loader = LoadTransactionsPage(viewModel, source)
            transform = FilterTransactionsMapper(resources)

            setItemTypes(
                // Only set filters restart the pages: the holder starts empty (null), which the mapper can't take.
                TransactionFlowMapper(viewModel.filterFlow.filterNotNull()),
            )
            loadMore = false
        }
    }
}
