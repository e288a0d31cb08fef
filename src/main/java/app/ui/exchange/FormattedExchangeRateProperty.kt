/*
 * Selects the formatted exchange rate text, possibly null, from the state.
 */
package app.ui.exchange

object FormattedExchangeRateProperty : (ExchangeFeature.State) -> String? {
    override fun invoke(state: ExchangeFeature.State) = state.formattedExchangeRate
}
