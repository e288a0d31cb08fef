/*
 * When invoked, sends ClearFilters to the history fragment's store.
 */
package app.history2

class ShowSearchAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.store.accept(HistoryFeature.Action.ClearFilters)
    }
}
