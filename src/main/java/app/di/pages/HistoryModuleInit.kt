/*
 * Configures a paged purchase-history list. The loader fetches each page for the current date
 * filter and maps every record into a HistoryPresentation. Filter emissions are turned into retry
 * events, and loaded items are grouped into date sections. The filter is read again on every load,
 * so a new filter takes effect on the next request.
 */
package app.di.pages

import app.api.CyneRaApi
import app.deposits.common.PagedListBuilder
import app.storage.FilterState
import app.storage.ResourceProvider
import app.ui.CommonUtils
import app.ui.SectionBuilder
import com.landedor.entity.transactions.DetailHistory
import com.landedor.entity.transactions.HistoryPresentation
import landedor.com.R

class HistoryModuleInit(
    private val dataSource: FilterState,
    private val repository: CyneRaApi,
    private val resources: ResourceProvider,
) : (PagedListBuilder<Any>) -> Unit {
    override fun invoke(builder: PagedListBuilder<Any>) {
        // The loader ignores its second argument. When fromBefore is null, both date bounds go to
        // getPurchaseHistory as null.
        builder.loader = { page, _ ->
            val filter = dataSource.currentFilter()
            repository.getPurchaseHistory(page, filter.fromBefore?.from, filter.fromBefore?.before).map {
                // intCount and decimalCount come from the record's amount field, and difference
                // and decimalDifference come from its result field; each parseAndSplit pair
                // supplies first and second for the two halves.
                val result = CommonUtils.parseAndSplit(it.amount)
                val amount = CommonUtils.parseAndSplit(it.result)
                HistoryPresentation(
                    detailHistory = DetailHistory(
                        operation = it.status,
                        diff = CommonUtils.parseNumber(it.result),
                        currency = it.resultCur,
                        currencyColor = it.currencyColor,
                        name = it.name,
                        date = it.date,
                        time = it.time,
                        receiver = it.address,
                        txid = it.txId,
                        currency_from = resources.getFormattedString(R.string.space_values, it.amount, it.amountCur),
                        currency_to = resources.getFormattedString(R.string.space_values, it.result, it.resultCur),
                        landedorId = it.landedorId,
                        result = CommonUtils.parseNumber(it.result)
                    ),
                    statusWithTime = resources.getFormattedString(R.string.comma_values, it.status, it.time),
                    date = it.date,
                    currency = it.resultCur,
                    fromCurrency = it.amountCur,
                    operation = it.name,
                    intCount = result.first,
                    decimalCount = result.second,
                    difference = amount.first,
                    decimalDifference = amount.second,
                    differenceColorRes = resources.getColor(R.color.black)
                )
            }
        }
        // Each value from filterFlow becomes a RetryRequested event, so a changed filter triggers
        // a retry that runs the loader again with that filter.
        builder.setItemTypes(
            HistoryFlowCollector(dataSource.filterFlow),
        )
        // Items of any other type are dropped before grouping, and DateParser gives each item the
        // date used to build its section.
        builder.transform = {
            SectionBuilder.groupByDate(
                it.filterIsInstance<HistoryPresentation>(),
                resources,
                DateParser
            )
        }
        builder.loadMore = false
    }
}
