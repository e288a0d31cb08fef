/*
 * Click listener that ignores the clicked view and passes its stored product to onClick.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.CardProduct

class CardProductClickListener(val onClick: (CardProduct) -> Unit, val product: CardProduct) :
    (View) -> Unit {
    override fun invoke(view: View) {
        onClick(product)
    }
}
