/*
 * Installs a currency-row binder: each invoke creates a CurrencyItemBinder3 holding the helper and
 * the selection callback, and stores it in the helper's onBind property.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.account.Currency
import app.databinding.CurrencyHolder
import ui.binding.ViewBindingHelper

internal class CurrencyBinderFactory2(
    private val onCurrencySelect: (Currency) -> Unit
) : Function2<ViewBindingHelper<Stateful<Currency>, CurrencyHolder>,
    Stateful<Currency>, Unit> {
    override operator fun invoke(
        helper: ViewBindingHelper<Stateful<Currency>, CurrencyHolder>,
        item: Stateful<Currency>
    ) {
        helper.onBind = CurrencyItemBinder3(helper, onCurrencySelect)
    }
}
