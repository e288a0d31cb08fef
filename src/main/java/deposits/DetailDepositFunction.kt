package deposits

class DetailDepositFunction(private val fragment: DepositBlockFragment) : Function1<Int, Unit> {
    /**
     * position indexes allDepositIds, which holds only the ids of the displayed deposits.
     */
    override fun invoke(position: Int) {
        fragment.walletActions.applyFilter(fragment.store.state.allDepositIds, position)
    }
}
