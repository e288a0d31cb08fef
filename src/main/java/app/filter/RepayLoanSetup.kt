/*
 * Binds the repay screen's state fields to their views: when invoked with a field watcher, it
 * registers eight watches, each pairing a getter run on the state with a renderer or handler built
 * around the fragment.
 */
package app.filter

import app.common.ui.StateHolder
import app.filter.RepayLoanViewModel.RepayLoanState
import app.loan.binding.SettingsBinding
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful

class RepayLoanSetup(
        private val feature: RepayLoanFragment,
        private val scope: SettingsBinding
) : (StateHolder<RepayLoanState>.FieldWatcher) -> Unit {
    /**
     * Each getter runs with the state as receiver, and its cast narrows the property's result to
     * what the paired renderer takes; a value of another type throws at the cast when the getter
     * runs.
     */
    override fun invoke(b: StateHolder<RepayLoanState>.FieldWatcher) {
        b.watchField({ AccountBalanceProperty.get(this) as Double? }, AccountBalanceRenderer(feature))
        b.watchField({ FullRepaymentCheckedProperty.get(this) as Boolean }, FullRepaymentStateRenderer(feature))
        b.watchField({ AmountProperty.get(this) as Double }, PaymentAmountRenderer(feature))
        b.watchField({ FromCollateralCheckedProperty.get(this) as Boolean }, FromCollateralPaymentRenderer(feature))
        // The list's element type is erased at runtime, so this cast can't be checked and its
        // warning is suppressed; this handler alone also receives the settings binding.
        @Suppress("UNCHECKED_CAST")
        b.watchField({ PercentValuesProperty.get(this) as List<Stateful<PercentValue>> }, PaymentsUpdateHandler(scope, feature))
        b.watchField(IsPaymentsLoadingProperty::get, SkeletonVisibilityHandler(feature))
        b.watchField(PaymentsProperty::get, PaymentsListHandler(feature))
        b.watchField({ RepayPrettyCollateralAmountProperty.get(this) as String? }, PledgeCurrencyRenderer(feature))
    }
}
