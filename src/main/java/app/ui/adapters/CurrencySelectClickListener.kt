/*
 * Click listener that hands the currency inside the captured Stateful wrapper, without its
 * selection flag, to the selection callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.Stateful
import com.landedor.entity.account.Currency

internal class CurrencySelectClickListener(
    private val onSelect: (Currency) -> Unit,
    private val selection: Stateful<Currency>
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        onSelect(selection.item)
    }
}
