/*
 * Configures a PagedListBuilder for history. It installs a HistoryPageLoader over the filter state
 * and account service, registers two retry sources and sets a date-grouping transform.
 */
package app.history

import app.api.AccountService
import app.deposits.common.PagedListBuilder
import app.storage.FilterState
import app.storage.ResourceProvider
import app.storage.SystemChanges

class PaginatorSetup(
  private val repository: FilterState,
  private val flowProvider: SystemChanges,
  private val api: AccountService,
  private val dispatcher: ResourceProvider,
) : (PagedListBuilder<Any>) -> Unit {
  override fun invoke(builder: PagedListBuilder<Any>) {
    // Загрузчик страниц
    builder.loader = HistoryPageLoader(repository, api)

    // Both flows emit only RetryRequested, so any filter change or any emission from depositsFlow
    // refetches the list.
    builder.setItemTypes(
      FilteredFlow(repository.filterFlow),
      ResultFlow(flowProvider.depositsFlow()),
    )
    builder.transform = HistoryPresentationFilter(dispatcher)
    builder.loadMore = false

  }
}
