/*
 * When invoked, dispatches the Continue action to the fragment's store.
 */
package app.loan.collateral

class ContinueActionDispatcher(private val fragment: AddCollateralAmountFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.store.dispatch(AddCollateralAmountContract.Action.Continue)
    }
}
