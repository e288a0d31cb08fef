/*
 * Registers three field watchers, so that the state's amount, account balance and LTV calculation
 * each drive their own updater; renderState builds a new binder for every state it renders.
 */
package app.loan.collateral

import app.common.ui.StateHolder

class AddCollateralAmountStateBinder(private val fragment: AddCollateralAmountFragment) : Function1<StateHolder<AddCollateralAmountContract.State>.FieldWatcher, Unit> {

    override fun invoke(watcher: StateHolder<AddCollateralAmountContract.State>.FieldWatcher) {
        watcher.watchField(AmountPropertyAccessor, ActualAmountTextUpdater(fragment))
        watcher.watchField(AccountBalancePropertyAccessor, AccountBalanceTextUpdater(fragment))
        watcher.watchField(LtvCalculationPropertyAccessor, LtvCalculationRenderer(fragment))
    }
}
