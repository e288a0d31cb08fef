/*
 * When invoked, sends ResetFilters to the history fragment's store.
 */
package app.history2

class ShowExportAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.store.accept(HistoryFeature.Action.ResetFilters)
    }
}
