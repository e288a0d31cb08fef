package app.di.pages

import app.api.CyneRaApi
import app.deposits.common.PagedListBuilder
import app.storage.FilterState
import app.storage.ResourceProvider
import app.ui.CommonUtils
import app.ui.SectionBuilder
import com.landedor.entity.transactions.DetailHistory
import com.landedor.entity.transactions.HistoryPresentation
import formatter.DetailsFormatterBuilder
import kotlinx.coroutines.flow.asStateFlow
import landedor.com.R

class HistoryModuleInit(
    private val dataSource: FilterState,
    private val repository: CyneRaApi,
    private val transformer: DetailsFormatterBuilder,
    private val resources: ResourceProvider,
) : (PagedListBuilder) -> Unit {
    override fun invoke(builder: PagedListBuilder) {
        // The filter is read again for every page, so all pages use the current one. Without
        // fromBefore, both bounds are passed as null.
        builder.loader = { page, _ ->
            val filter = dataSource.currentFilter()
            repository.getPurchaseHistory(page, filter.fromBefore?.from, filter.fromBefore?.before).map {
                // result splits it.amount and amount splits it.result. Keep this pairing when
                // editing qty, commission, total and total2 below.
                val result = CommonUtils.parseAndSplit(it.amount)
                val amount = CommonUtils.parseAndSplit(it.result)
                HistoryPresentation(
                    item = DetailHistory(
                        status = it.status,
                        qty = CommonUtils.parseNumber(it.result),
                        coinCur = it.resultCur,
                        currencyColorName = it.currencyColor,
                        exchange = it.name,
                        date = it.date,
                        time = it.time,
                        address = it.address,
                        txId = it.txId,
                        amountText = transformer.resources.getFormattedString(R.string.space_values, it.amount, it.amountCur),
                        resultText = transformer.resources.getFormattedString(R.string.space_values, it.result, it.resultCur),
                        landedorId = it.landedorId,
                        total = CommonUtils.parseNumber(it.result)
                    ),
                    status = transformer.resources.getFormattedString(R.string.comma_values, it.status, it.time),
                    date = it.date,
                    coinCur = it.resultCur,
                    coinCur2 = it.amountCur,
                    exchange = it.name,
                    qty = result.first,
                    commission = result.second,
                    total = amount.first,
                    total2 = amount.second,
                    colorResId = transformer.resources.getColor(R.color.black)
                )
            }
        }
        // As a StateFlow, the filter emits its current value on collection, which triggers an
        // immediate retry. Consecutive equal filters are conflated and do not trigger extra
        // reloads.
        builder.setItemTypes(arrayOf(
            HistoryFlowCollector(dataSource.filterFlow.asStateFlow()),
        ))
        // Items other than HistoryPresentation are dropped before grouping. Grouping relies on
        // DateParser, so each item's date must be in yyyy.MM.dd.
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
