package app.ui.exchange

/**
 * Selector for watchField; a null result is shown as empty value text.
 */
object FormattedReverseExchangeRateProperty : (ExchangeFeature.State2) -> String? {
    override fun invoke(state: ExchangeFeature.State2) = state.formattedReverseExchangeRate
}
