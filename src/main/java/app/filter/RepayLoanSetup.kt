package app.filter

import app.loan.binding.SettingsBinding

/**
 * Binds each RepayLoanState field to the handler that reacts to its changes; every handler is
 * built on the same fragment.
 */
class RepayLoanSetup(
        private val feature: RepayLoanFragment,
        private val scope: SettingsBinding
) : (WatchBuilder<RepayLoanState>) -> Unit {
    override fun invoke(b: WatchBuilder<RepayLoanState>) {
        b.watchField(AccountBalanceProperty, AccountBalanceRenderer(feature))
        b.watchField(FullRepaymentCheckedProperty, FullRepaymentStateRenderer(feature))
        b.watchField(AmountProperty, PaymentAmountRenderer(feature))
        b.watchField(FromCollateralCheckedProperty, FromCollateralPaymentRenderer(feature))
        // Only the percent-values handler also receives the settings binding.
        b.watchField(PercentValuesProperty, PaymentsUpdateHandler(scope, feature))
        b.watchField(IsPaymentsLoadingProperty, SkeletonVisibilityHandler(feature))
        b.watchField(PaymentsProperty, PaymentsListHandler(feature))
        b.watchField(RepayPrettyCollateralAmountProperty, PledgeCurrencyRenderer(feature))
    }
}
