/*
 * When invoked, sends ApplyFilters to the history fragment's store.
 */
package app.history2

class ShowFilterSummaryAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.store.accept(HistoryFeature.Action.ApplyFilters)
    }
}
