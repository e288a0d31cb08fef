/*
 * Passes the tapped position and the store's current deposit ids to componentHolder.applyFilter.
 */
package deposits

class DetailDepositFunction(private val fragment: DepositBlockFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        fragment.componentHolder.applyFilter(fragment.store.getState().allDepositIds, position)
    }
}
