package app.accountdetail

import app.account.ui.ComponentHolder
import app.api.AccountService
import app.base.Paginator
import app.deposits.common.PagedListBuilder
import app.storage.ResourceProvider
import com.landedor.entity.transactions.HistoryPresentation
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class HistoryPaginatorSetup(
    private val filterState: ComponentHolder,
    private val historyRepository: AccountService,
    private val transactionStore: ResourceProvider
) : (PagedListBuilder<HistoryPresentation?>) -> Unit {

    /**
     * Wires loading, refresh triggers and sectioning into the history paginator.
     */
    override fun invoke(paginatorBuilder: PagedListBuilder<HistoryPresentation?>) {

        // The account is read at load time, so each page uses the current selection.
        paginatorBuilder.loader = { scope, page, limit ->
            val account = filterState.component.value

            historyRepository.getHistory2(
                page,
                accountFrom = account
            )
        }
        // Restart paging whenever the selected account changes
        paginatorBuilder.triggers(
            filterState.component.asStateFlow().map { account ->
                account?.let { Paginator.Event.Refresh } ?: Paginator.Event.Reset
            }
        )

        paginatorBuilder.transform = HistoryFilter(transactionStore)

        paginatorBuilder.loadMore = false
    }

}
