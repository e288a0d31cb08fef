package app.ui

/**
 * Splits a formatted amount ("1,234.50") at its decimal point into the integer and the fractional
 * part; an amount without one gets "00" as its fraction.
 */
fun splitAmount(amount: String): Pair<String, String> {
    val point = amount.lastIndexOf('.')
    return if (point < 0) amount to "00" else amount.substring(0, point) to amount.substring(point + 1)
}
