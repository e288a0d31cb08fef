/*
 * Registers one watcher per displayed PurchaseState field, each paired with a setter that writes
 * that field into the fragment's views. The pairings cross over by name: fromCurrency feeds
 * TargetCurrencySetter, toCurrency feeds SourceCurrencySetter, amount goes to toAmountInput and
 * resultAmount goes to fromAmountInput. Limits, rate, message, calculating and error flags each
 * have their own setter.
 */
package drarinor.ui

import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseState
import app.common.ui.StateHolder

class PurchaseViewBinder(
  private val feature: PurchaseCryptoWithCardFragment
) : (StateHolder<PurchaseState>.FieldWatcher) -> Unit {

  override fun invoke(watcher: StateHolder<PurchaseState>.FieldWatcher) {
    watcher.watchField(
      PurchaseState::prettyLimits,
      PrettyLimitsSetter(feature.binding.layoutPurchaseBlock.limitsText)
    )

    watcher.watchField(
      PurchaseState::prettyRate,
      PrettyRateSetter(feature.binding.layoutPurchaseBlock.rateText)
    )

    watcher.watchField(
      PurchaseState::message,
      MessageRenderer(feature)
    )

    watcher.watchField(
      PurchaseState::fromCurrency,
      TargetCurrencySetter(feature)
    )

    watcher.watchField(
      PurchaseState::toCurrency,
      SourceCurrencySetter(feature)
    )

    watcher.watchField(
      PurchaseState::amount,
      PurchaseAmountSetter(feature.binding.layoutPurchaseBlock.toAmountInput)
    )

    watcher.watchField(
      PurchaseState::resultAmount,
      ResultAmountSetter(feature.binding.layoutPurchaseBlock.fromAmountInput)
    )

    watcher.watchField(
      PurchaseState::isCalculating,
      PurchaseCalculatingStateSetter(feature)
    )

    watcher.watchField(
      PurchaseState::isAmountInvalid,
      PurchaseAmountErrorSetter(feature)
    )
  }
}
