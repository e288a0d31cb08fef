package app.ui

/**
 * The whole number the text holds, or 0 when it holds none (or is null).
 */
fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0
