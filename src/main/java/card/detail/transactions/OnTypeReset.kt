/*
 * Resetting the type filter sends the same ClearTransactionsAction as a period reset.
 */
package card.detail.transactions

internal class OnTypeReset(private val fragment: CardDetailFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.store.accept(DetailCardFeature.Action.ClearTransactionsAction)
    }
}
