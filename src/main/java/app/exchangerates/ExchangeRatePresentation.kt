/*
 * Holds display-ready text for one exchange-rate row, with the rate split into integer and
 * decimal-with-currency parts, plus its chart points.
 */
package app.exchangerates

import com.landedor.entity.chart.ExternalPoint

public data class ExchangeRatePresentation(
  val fromCurrency: String,
  val toCurrency: String,
  val integerPartOfRate: String,
  val decimalWithCurrency: String,
  val name: String,
  val ratePoints: List<ExternalPoint>
)
