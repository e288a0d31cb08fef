/*
 * Accepts an item only if it is an ExchangeRatePresentation, so null and every other type are
 * rejected.
 */
package app.exchangerates

public object ExchangeRateItemMatcher : (Any?) -> Boolean {
  override fun invoke(item: Any?): Boolean = item is ExchangeRatePresentation
}
