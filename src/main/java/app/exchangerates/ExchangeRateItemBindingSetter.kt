/*
 * Attaches a bind callback that fills one exchange-rate row from an ExchangeRatePresentation: the
 * currency icon, the integer part, the decimal-with-currency text, the short code and the
 * single-line, selected name.
 */
package app.exchangerates

import app.databinding.ExchangeRateItemBinding
import app.svg.loadCurrencyIcon
import ui.binding.ViewBindingHelper

internal object ExchangeRateItemBindingSetter : (Any, Any) -> Unit {

  override fun invoke(binding: Any, item: Any) {
    @Suppress("UNCHECKED_CAST")
    val bindingTyped = binding as ViewBindingHelper<ExchangeRatePresentation, ExchangeRateItemBinding>
    val item = item as ExchangeRatePresentation
    // Views are not touched here; the lambda stored in onBind captures this item and ignores its
    // second argument.
    bindingTyped.onBind = { innerBinding, _ ->
      with(innerBinding) {
        // The source currency code picks the icon and is also shown as the short name.
        ivCurrencyIcon.loadCurrencyIcon(item.fromCurrency)
        tvIntegerCount.text = item.integerPartOfRate
        tvCurrencyWithDecimal.text = item.decimalWithCurrency
        tvShortName.text = item.fromCurrency
        tvName.run {
          text = item.name
          isSelected = true
          setSingleLine()
        }
      }
    }
  }
}
