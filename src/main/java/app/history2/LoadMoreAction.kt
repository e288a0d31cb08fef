/*
 * When invoked as a callback, sends LoadMore to the history fragment's store.
 */
package app.history2

class LoadMoreAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.store.accept(HistoryFeature.Action.LoadMore)
    }
}
