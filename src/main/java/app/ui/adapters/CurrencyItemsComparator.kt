package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.account.Currency

/**
 * Two selectable rows are the same item when they hold the same currency code.
 */
object CurrencyItemsComparator : (Stateful<Currency>, Stateful<Currency>) -> Boolean {
    override fun invoke(first: Stateful<Currency>, second: Stateful<Currency>) =
        first.item.currency == second.item.currency
}
