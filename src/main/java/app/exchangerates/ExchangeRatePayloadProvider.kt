/*
 * Returns an empty payload list for any pair of items.
 */
package app.exchangerates

public object ExchangeRatePayloadProvider : (Any, Any) -> List<Any> {
  override fun invoke(oldItem: Any, newItem: Any): List<Any> = emptyList()
}
