/*
 * After a 500 ms pause, parses the typed amount and dispatches one action to the feature: Empty
 * for zero, nothing when it equals the current amount, and otherwise Invalid or Valid depending on
 * the state's limits.
 */
package drarinor.ui

import app.ui.CommonUtils
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction
import kotlinx.coroutines.delay

class AmountRecalcHandler(
  private val action: PurchaseAction.AmountInput,
  private val feature: PurchaseCryptoWithCardFeature
) {
  suspend operator fun invoke() {
    delay(500)
    val value = CommonUtils.parseNumber(action.value)
    if (CommonUtils.isZero(value)) {
      feature.dispatch(PurchaseAction.Empty)
    } else {
      if (value != feature.currentState().amount) {
        with(feature.currentState()) {
          // Both bounds are inclusive: with minAmount 10 and maxAmount 100, 100 is Valid and 100.5
          // is Invalid.
          if (!(value <= maxAmount) || !(minAmount <= value)) {
            feature.dispatch(PurchaseAction.Invalid(value))
          } else {
            feature.dispatch(PurchaseAction.Valid(value))
          }
        }
      }
    }
  }
}
