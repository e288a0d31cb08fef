/*
 * Opens a detail dialog for each repay response by turning it into history detail data with
 * MainFragment's history mapper.
 */
package app.main

import app.history.detail.HistoryDetailFragment
import com.landedor.entity.LandedorRepayResponse
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryEmitter(private val paginator: MainFragment) : FlowCollector<LandedorRepayResponse> {

    override suspend fun emit(value: LandedorRepayResponse) {
        val mapper = paginator.historyMapper
        HistoryDetailFragment.newInstance(mapper.buildDetail(value.toDetailHistory(mapper.resourceProvider.getResources())))
            .show(paginator.childFragmentManager, null)
    }
}
