/*
 * Configures a history paginator. Each page is fetched from the account service for the account
 * held in the ComponentHolder. A change of account is mapped to a refresh event, and fetched items
 * pass through HistoryFilter to become date sections.
 */
package app.accountdetail

import app.account.ui.ComponentHolder
import app.api.AccountService
import app.base.Paginator.PaginatorEvent
import app.deposits.common.PagedListBuilder
import app.storage.ResourceProvider
import com.landedor.entity.transactions.HistoryPresentation
import kotlinx.coroutines.flow.map

class HistoryPaginatorSetup(
    private val filterState: ComponentHolder,
    private val historyRepository: AccountService,
    private val transactionStore: ResourceProvider
) : (PagedListBuilder<Any>) -> Unit {

    override fun invoke(paginatorBuilder: PagedListBuilder<Any>) {

        // The account is read each time a page loads rather than once at setup, so every page uses
        // the current selection. The loader's second argument is ignored.
        paginatorBuilder.loader = { page, _ ->
            val account = filterState.component.value

            historyRepository.getHistory2(
                page,
                accountNumber = account
            )
        }
        // Restart paging whenever the selected account changes
        // A newly selected account clears the list and loads its history; no account, no load.
        paginatorBuilder.setItemTypes(
            filterState.component.map { account ->
                account?.let { PaginatorEvent.RefreshRequested } ?: PaginatorEvent.NoOp
            }
        )

        paginatorBuilder.transform = HistoryFilter(transactionStore)

        paginatorBuilder.loadMore = false
    }

}
