/*
 * Per-item setup hook that builds a CurrencyItemBinder2 holding the holder, this currency and the
 * click callback, then installs it as the holder's bind callback.
 */
package app.ui.adapters

import app.databinding.CurrencyItemBinding
import com.landedor.entity.account.Currency
import ui.binding.ViewBindingHelper

class CurrencyBinderFactory(private val onClick: (Currency) -> Unit) :
    (ViewBindingHelper<Currency, CurrencyItemBinding>, Currency) -> Unit
{
    override fun invoke(holder: ViewBindingHelper<Currency, CurrencyItemBinding>, item: Currency) {
        holder.onBind = CurrencyItemBinder2(holder, item, onClick)
    }
}
