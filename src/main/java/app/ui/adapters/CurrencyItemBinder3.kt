/*
 * Fills a currency row from a Stateful wrapper. The currency code drives both the icon and the
 * name, the selection flag picks a filled or an empty check icon, and a click listener is attached
 * for the row.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.account.Currency
import app.databinding.CurrencyHolder
import ui.binding.ViewBindingHelper
import app.svg.loadCurrencyIcon
import landedor.com.R

internal class CurrencyItemBinder3(
    private val adapter: ViewBindingHelper<Stateful<Currency>, CurrencyHolder>,
    private val onCurrencyClick: (Currency) -> Unit
) : Function2<CurrencyHolder, Stateful<Currency>, Unit> {
    override operator fun invoke(
        holder: CurrencyHolder,
        item: Stateful<Currency>
    ) {
        holder.icon.loadCurrencyIcon(item.item.currency)
        holder.nameText.text = item.item.currency
        holder.checkIcon.setImageResource(
            if (item.isSelected) R.drawable.ic_check_circle_on
            else R.drawable.ic_check_circle_off
        )
        // A new listener is set on every bind, so a click reports the item most recently bound to
        // this row.
        adapter.setClickListener(CurrencySelectClickListener(onCurrencyClick, item))
    }
}
