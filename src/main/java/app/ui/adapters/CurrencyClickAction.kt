/*
 * Click callback that ignores the clicked view and passes the captured currency to onClick.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.account.Currency

class CurrencyClickAction(private val onClick: (Currency) -> Unit, private val currency: Currency) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        onClick(currency)
    }
}
