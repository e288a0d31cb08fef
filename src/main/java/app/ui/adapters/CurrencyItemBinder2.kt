/*
 * Fills a currency row and wires its click. Every value shown and the click target come from the
 * currency captured at construction, not the bind-time item, so the row always reflects whatever
 * currency the factory passed in.
 */
package app.ui.adapters

import android.view.View
import app.databinding.CurrencyItemBinding
import app.svg.loadCurrencyIcon
import com.landedor.entity.account.Currency
import ui.binding.ViewBindingHelper

class CurrencyItemBinder2(
    private val adapter: ViewBindingHelper<Currency, CurrencyItemBinding>,
    private val currency: Currency,
    private val onClick: (Currency) -> Unit
) : (CurrencyItemBinding, Currency) -> Unit
{
    override fun invoke(binding: CurrencyItemBinding, item: Currency) {
        adapter.setClickListener(CurrencyClickAction(onClick, currency))

        binding.ivIcon.loadCurrencyIcon(currency.currency)

        binding.tvName.setText(currency.name)
        // Hides the code line when currency.currency equals currency.name, so "USD" and "USD" show
        // one label; if the two values differ, both are shown.
        binding.tvCode.visibility = if (currency.currency == currency.name) View.GONE else View.VISIBLE
        binding.tvCode.setText(currency.currency)
    }
}
