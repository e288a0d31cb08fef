package app.ui

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * formatDecimal with a rounding mode given as a BigDecimal.ROUND_* constant (1 = down,
 * 2 = ceiling, 3 = floor). A max of 0 leaves the fraction at the default cap of 10 digits, so
 * amounts sent as (0, 0, 3) keep their decimals; grouping and separators as in
 * CommonUtils.formatDecimal.
 */
fun CommonUtils.formatDecimal(number: Double, min: Int, max: Int, roundingMode: Int): String {
    val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
    formatter.minimumFractionDigits = min
    formatter.maximumFractionDigits = if (max > 0) max else 10
    formatter.roundingMode = RoundingMode.valueOf(roundingMode)
    val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
    decimalFormatSymbols.groupingSeparator = ' '
    decimalFormatSymbols.decimalSeparator = '.'
    formatter.decimalFormatSymbols = decimalFormatSymbols
    return formatter.format(number)
}

fun Double.formatDecimal(min: Int, max: Int, roundingMode: Int): String =
    CommonUtils.formatDecimal(this, min, max, roundingMode)
