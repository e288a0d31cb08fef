/*
 * Resetting the period filter sends ClearTransactionsAction to the fragment's store.
 */
package card.detail.transactions

internal class OnPeriodReset(private val fragment: CardDetailFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.store.accept(DetailCardFeature.Action.ClearTransactionsAction)
    }
}
