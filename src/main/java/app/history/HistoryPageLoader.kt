/*
 * Loads one page of history. Each call reads the current filter and requests that page from
 * AccountService, with the period bounds, account number and operation name taken from the filter.
 */
package app.history

import app.api.AccountService
import app.storage.FilterState
import com.landedor.entity.transactions.HistoryPresentation
import kotlinx.coroutines.CoroutineScope

class HistoryPageLoader(
  private val repository: FilterState,
  private val api: AccountService,
) : suspend (CoroutineScope, Int, Int) -> List<HistoryPresentation> {

  override suspend fun invoke(scope: CoroutineScope, page: Int, limit: Int): List<HistoryPresentation> {
    // The filter is read on every call, so each page uses whatever filter is current at that
    // moment.
    val filterData = repository.currentFilter()

    // A null filter part, such as no period, sends null for the arguments it would supply.
    return api.getHistory2(
      page = page,
      dateFrom = filterData.fromBefore?.from,
      dateTo = filterData.fromBefore?.before,
      accountNumber = filterData.account?.account,
      queryOperName = filterData.operationType?.operationName,
    )
  }
}
