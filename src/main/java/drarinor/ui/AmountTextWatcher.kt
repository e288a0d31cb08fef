/*
 * Turns each edit of the amount field into an AmountInput action on the fragment's store, with the
 * text passed through CommonUtils.textOrEmpty.
 */
package drarinor.ui

import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction

import android.text.Editable
import app.ui.CommonUtils

class AmountTextWatcher(private val fragment: PurchaseCryptoWithCardFragment) : (Editable) -> Unit {

    override fun invoke(editable: Editable) {
        fragment.store.dispatch(PurchaseAction.AmountInput(CommonUtils.textOrEmpty(editable)))
    }

}
