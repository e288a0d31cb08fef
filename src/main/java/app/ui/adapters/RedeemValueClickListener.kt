/*
 * Click listener that ignores the view and passes its stored redeem value to onClick.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.account.RedeemValue

class RedeemValueClickListener(val onClick: (RedeemValue) -> Unit, val redeemValue: RedeemValue) :
    (View) -> Unit {
    override fun invoke(view: View) {
        onClick(redeemValue)
    }
}
