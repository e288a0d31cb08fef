/*
 * Binds the history filter chips to state fields: when invoked with a watcher, it registers four
 * watches. Each accepted flag sets its own chip's filter state. A filterData change relabels only
 * the chips whose flag is set on the State given to the constructor, not on the watched state.
 */
package app.history2

import app.common.ui.StateHolder
import com.landedor.entity.filters.FilterData
import com.landedor.history.databinding.FragmentOperationHistoryBinding

class FilterBindingsConfigurer(
    val filterViews: FragmentOperationHistoryBinding,
    val filterState: HistoryFeature.State,
    val fragment: HistoryFragment
) : (StateHolder<HistoryFeature.State>.FieldWatcher) -> Unit {

    override fun invoke(watcher: StateHolder<HistoryFeature.State>.FieldWatcher) {
        watcher.watchField(PeriodFilterAcceptedProperty) {
            filterViews.viewPeriod.setFilterState(it as Boolean)
        }
        watcher.watchField(AccountFilterAcceptedProperty) {
            filterViews.viewAccount.setFilterState(it as Boolean)
        }
        watcher.watchField(OperationTypeFilterAcceptedProperty) {
            filterViews.viewOperationType.setFilterState(it as Boolean)
        }
        watcher.watchField(FilterDataProperty) {
            // A null FilterData passes null to the setFilterData of every chip that is relabelled.
            val data = it as FilterData?
            if (filterState.isPeriodFilterAccepted) {
                // Shows the date range, formatted with the fragment's resources.
                filterViews.viewPeriod.setFilterData(
                    data?.fromBefore?.getPrettyDateRange(
                        fragment.resources
                    )
                )
            }
            if (filterState.isAccountFilterAccepted) {
                filterViews.viewAccount.setFilterData(data?.account?.name)
            }
            if (filterState.isOperationTypeFilterAccepted) {
                filterViews.viewOperationType.setFilterData(data?.operationType)
            }
        }
    }
}
