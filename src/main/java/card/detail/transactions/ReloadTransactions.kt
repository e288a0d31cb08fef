/*
 * Reloads by asking the filter controller to clear its type filter.
 */
package card.detail.transactions

internal class ReloadTransactions(private val fragment: CardDetailFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.filterController.clearTypeFilter()
    }
}
