/*
 * Click handler that sends Load to the fragment's store, which starts a fresh info fetch rather
 * than submitting an order.
 */
package drarinor.ui

import android.view.View
import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction

class SubmitClickListener(
  private val feature: PurchaseCryptoWithCardFragment
) : (View) -> Unit {
  override fun invoke(v: View) {
    feature.store.accept(PurchaseAction.Load)
  }

}
