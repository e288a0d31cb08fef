package drarinor.ui

import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseState
import app.common.ui.StateHolder

class PurchaseViewBinder(
  private val feature: PurchaseCryptoWithCardFragment
) : (StateHolder.FieldWatcher) -> Unit {

  /**
   * Registers one setter per PurchaseState field. Input and text setters get their views directly,
   * while the others get the whole fragment.
   */
  override fun invoke(watcher: StateHolder.FieldWatcher) {
    watcher.watchField(
      PurchaseState::prettyLimits,
      PrettyLimitsSetter(feature.binding.content.limitsText)
    )

    watcher.watchField(
      PurchaseState::prettyRate,
      PrettyRateSetter(feature.binding.content.rateText)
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
      PurchaseAmountSetter(feature.binding.content.amountInput)
    )

    watcher.watchField(
      PurchaseState::resultAmount,
      ResultAmountSetter(feature.binding.content.resultAmountInput)
    )

    // The reducer sets isCalculating before each quote request and clears it when Calculated
    // arrives.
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
