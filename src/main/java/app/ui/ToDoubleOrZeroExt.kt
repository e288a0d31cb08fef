package app.ui

/**
 * The number the text holds, or 0.0 when it holds none (or is null).
 */
fun String?.toDoubleOrZero(): Double = this?.toDoubleOrNull() ?: 0.0
