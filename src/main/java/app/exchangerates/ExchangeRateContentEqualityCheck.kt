/*
 * Reports two items as having the same content when they are equal under ==.
 */
package app.exchangerates

public object ExchangeRateContentEqualityCheck : (Any, Any) -> Boolean {
  override fun invoke(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
