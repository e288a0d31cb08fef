/*
 * Wires the loan-creation screen's view updates to a StateHolder field watcher. Invoke passes
 * eleven State property references to watchField, each with its own renderer. Renderers get the
 * fragment, the generated binding or both. The two tab updaters and AvailableBalanceBinder also
 * get the State captured at construction.
 */
package app.loan.tabs

import com.landedor.loans.databinding.FragmentCreateLoanBinding as CreateLoanBinding
import app.common.ui.StateHolder

internal class BindingsConfigurator(
    private val feature: CreateLoanFragment,
    private val state: CreateLoanFeature.State,
    private val bindings: CreateLoanBinding,
) : Function1<StateHolder<CreateLoanFeature.State>.FieldWatcher, Unit> {
    /**
     * Pairs each State property with the setter that renders its value.
     */
    override fun invoke(watcher: StateHolder<CreateLoanFeature.State>.FieldWatcher) {
        watcher.watchField(AmountProperty, AmountTextSetter(feature))
        // The three error flags use colour setters that switch their text between the error colour
        // and light gray.
        watcher.watchField(MaxAmountErrorProperty, MaxAmountErrorColorSetter(feature))
        watcher.watchField(MinAmountErrorProperty, MinAmountErrorColorSetter(feature))
        watcher.watchField(CollateralBalanceErrorProperty, CollateralBalanceErrorColorSetter(feature))
        watcher.watchField(CurrentLtvProperty, PercentTabsUpdater(feature, state))
        watcher.watchField(SelectedPeriodProperty, LoanPeriodTabsUpdater(feature, state))
        watcher.watchField(LoanCalculationProperty, LoanCalculationBinder(bindings, feature))
        watcher.watchField(SelectedLoanCurrencyProperty, LoanCurrencySetter(bindings))
        watcher.watchField(SelectedCollateralCurrencyProperty, CollateralCurrencySetter(bindings))
        watcher.watchField(CurrentLimitsProperty, LimitsBinder(bindings, feature))
        watcher.watchField(AccountBalanceProperty, AvailableBalanceBinder(bindings, feature, state))
    }
}
