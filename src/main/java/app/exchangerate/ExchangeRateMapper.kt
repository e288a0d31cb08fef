/*
 * Maps an exchange rate entity to a list item. It copies the currencies and name, splits the rate
 * into two parts, and formats the second part with the target currency.
 */
package app.exchangerate

import com.landedor.entity.chart.ExternalPoint
import com.landedor.entity.exchange_rates.ExchangeRateEntity
import com.landedor.entity.exchange_rates.ExchangeRatePeriod
import app.exchangerates.ExchangeRatePresentation as ExchangeRateItem
import app.storage.ResourceProvider
import app.ui.CommonUtils as FormatUtils
import java.util.ArrayList
import landedor.com.R

class ExchangeRateMapper(private val formatter: ResourceProvider) {
  fun toRateItem(rate: ExchangeRateEntity): ExchangeRateItem {
    val points: List<Nothing> = emptyList()
    // The first part of the split goes into the item unchanged. The second part is formatted with
    // dot_decimal_currency together with rate.toCurrency.
    val (first, secondary2) = FormatUtils.splitDecimal(rate.rate)
    val from: String = rate.fromCurrency
    val str_to: String = rate.toCurrency
    val rate_string: String = formatter.getFormattedString(R.string.dot_decimal_currency, secondary2, rate.toCurrency)
    val name: String = rate.name
    val period: ExchangeRatePeriod = ExchangeRatePeriod.HOUR
    // No history points are available yet, so the chart gets an empty list
    val chartPoints: ArrayList<ExternalPoint> = ArrayList<ExternalPoint>(points.size)
    return ExchangeRateItem(from, str_to, first, rate_string, name, chartPoints)
  }
}
