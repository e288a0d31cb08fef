package app.exchangerates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ExchangeRateItemBinding

internal object ExchangeRateItemInflater : (Any, Any) -> ExchangeRateItemBinding {
  override fun invoke(inflater: Any, parent: Any): ExchangeRateItemBinding {
    val inflaterLocal = inflater as LayoutInflater
    val parentLocal = parent as ViewGroup
    // false: parent only supplies layout params here; the caller attaches the view itself.
    return ExchangeRateItemBinding.inflate(inflaterLocal, parentLocal, false)
  }
}
