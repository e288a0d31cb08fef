package app.ui

/**
 * The number a formatted amount ("1,234.50", "1 234,5") stands for; 0.0 when it holds none.
 */
fun normalizeAmount(amount: String): Double =
    amount.filter { it.isDigit() || it == '.' || it == ',' || it == '-' }
        .let { if ('.' in it) it.replace(",", "") else it.replace(',', '.') }
        .toDoubleOrNull() ?: 0.0
