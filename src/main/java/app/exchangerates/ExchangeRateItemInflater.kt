/*
 * Inflates an exchange-rate row into its generated binding, passing attachToParent false so the
 * caller adds the view to parent.
 */
package app.exchangerates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ExchangeRateItemBinding

internal object ExchangeRateItemInflater : (LayoutInflater, ViewGroup) -> ExchangeRateItemBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ExchangeRateItemBinding {
    val inflaterLocal = inflater
    val parentLocal = parent
    return ExchangeRateItemBinding.inflate(inflaterLocal, parentLocal, false)
  }
}
