package drarinor.ui

import android.text.Editable
import app.ui.CommonUtils

/**
 * Text goes through CommonUtils.textOrEmpty before being dispatched as AmountChanged.
 */
class AmountTextWatcher(private val fragment: PurchaseCryptoWithCardFragment) : (Editable) -> Unit {

    override fun invoke(editable: Editable) {
        fragment.store.dispatch(PurchaseStore.Action.AmountChanged(CommonUtils.textOrEmpty(editable)))
    }

}
