/*
 * Opens the period picker through the fragment's presenter, preselecting the period of the stored
 * transactions filter taken from the store's current state, or no period when the filter data or
 * its range is absent.
 */
package card.detail.transactions

import com.landedor.entity.filters.FromBefore
import com.landedor.entity.filters.Period
import java.util.concurrent.TimeUnit

internal class OpenPeriodFilter(private val fragment: CardDetailFragment) : Function0<Unit> {
    override operator fun invoke() {
        val mvpView = fragment.presenter
        val childFragmentManager = fragment.childFragmentManager
        // The cast throws if the store's current state is not a DetailCardFeature.State.
        val state = fragment.store.stateFlow.value as DetailCardFeature.State
        val transactionsFilterData = state.transactionsFilterData
        var fromBefore: Period? = null
        if (transactionsFilterData != null) {
            val fromBefore1: FromBefore? = transactionsFilterData.fromBefore
            if (fromBefore1 != null) {
                fromBefore = fromBefore1.period
            }
        }
        // the earliest selectable date lies 59 days back
        mvpView.showPeriod(childFragmentManager, fromBefore,
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(59L))
    }
}
