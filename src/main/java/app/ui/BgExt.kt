package app.ui

/**
 * The number in an amount string ("1 234.50" gives 1234.5), the twin of parseNumber under the name
 * the mappers import.
 */
fun String.bg(): Double = CommonUtils.parseNumber(this)
