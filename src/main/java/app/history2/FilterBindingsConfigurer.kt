package app.history2

import app.common.ui.StateHolder
import com.landedor.entity.filters.FilterData
import databinding.FilterViews

class FilterBindingsConfigurer(
    val filterViews: FilterViews,
    val filterState: HistoryFeature.State2,
    val fragment: HistoryFragment
) : (StateHolder.FieldWatcher) -> Unit {

    override fun invoke(watcher: StateHolder.FieldWatcher) {
        watcher.watchField(PeriodFilterAcceptedProperty) {
            // The watched value must be a Boolean, or this cast throws.
            filterViews.periodFilter.setFilterState(it as Boolean)
        }
        watcher.watchField(AccountFilterAcceptedProperty) {
            filterViews.accountFilter.setFilterState(it as Boolean)
        }
        watcher.watchField(OperationTypeFilterAcceptedProperty) {
            filterViews.operationTypeFilter.setFilterState(it as Boolean)
        }
        // Flags come from the captured filterState, not the newest state; rejected rows keep
        // earlier data.
        watcher.watchField(FilterDataProperty) {
            // When data is null, each accepted row receives null.
            val data = it as FilterData?
            if (filterState.isPeriodFilterAccepted) {
                filterViews.periodFilter.setFilterData(
                    data?.fromBefore?.getPrettyDateRange(
                        fragment.resources
                    )
                )
            }
            if (filterState.isAccountFilterAccepted) {
                filterViews.accountFilter.setFilterData(data?.account?.name)
            }
            if (filterState.isOperationTypeFilterAccepted) {
                filterViews.operationTypeFilter.setFilterData(data?.operationType)
            }
        }
    }
}
