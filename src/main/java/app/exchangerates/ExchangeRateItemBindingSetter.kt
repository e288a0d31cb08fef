package app.exchangerates

import app.databinding.ExchangeRateItemBinding
import app.svg.loadCurrencyIcon
import ui.binding.ViewBindingHelper

internal object ExchangeRateItemBindingSetter : (ViewBindingHelper<ExchangeRatePresentation, ExchangeRateItemBinding>, ExchangeRatePresentation) -> Unit {

  override fun invoke(binding: ViewBindingHelper<ExchangeRatePresentation, ExchangeRateItemBinding>, item: ExchangeRatePresentation) {
    // Nothing is bound now; onBind is replaced and captures this item until the next call.
    val bindingTyped = binding
    bindingTyped.onBind = { innerBinding, _ ->
      with(innerBinding) {
        ivCurrencyIcon.loadCurrencyIcon(item.fromCurrency)
        tvIntegerCount.text = item.integerPartOfRate
        tvCurrencyWithDecimal.text = item.decimalWithCurrency
        tvShortName.text = item.fromCurrency
        tvName.run {
          text = item.name
          // Single line plus selection lets a marquee ellipsize, if the layout sets one, scroll
          // long names.
          isSelected = true
          setSingleLine()
        }
      }
    }
  }
}
