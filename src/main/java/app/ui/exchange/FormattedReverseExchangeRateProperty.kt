/*
 * Selects the formatted reverse exchange rate text, possibly null, from the state.
 */
package app.ui.exchange

object FormattedReverseExchangeRateProperty : (ExchangeFeature.State) -> String? {
    override fun invoke(state: ExchangeFeature.State) = state.formattedReverseExchangeRate
}
