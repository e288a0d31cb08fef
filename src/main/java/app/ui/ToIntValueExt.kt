package app.ui

/** The string read as an Int, 0 when it is not one ([CommonUtils.parseIntSafe]). */
fun String.toIntValue(): Int = CommonUtils.parseIntSafe(this)
