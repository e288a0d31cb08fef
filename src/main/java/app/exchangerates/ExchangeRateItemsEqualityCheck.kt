/*
 * Treats two items as the same item only when they are fully equal under ==.
 */
package app.exchangerates

public object ExchangeRateItemsEqualityCheck : (Any, Any) -> Boolean {
  override fun invoke(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
