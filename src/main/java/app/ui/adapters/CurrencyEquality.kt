/*
 * Compares two currencies with equals, so the result follows Currency's own equality.
 */
package app.ui.adapters

import com.landedor.entity.account.Currency

internal object CurrencyEquality : Function2<Currency, Currency, Boolean> {
    override operator fun invoke(
        first: Currency,
        second: Currency
    ) = first == second
}
