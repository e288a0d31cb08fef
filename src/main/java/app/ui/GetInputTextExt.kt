package app.ui

import android.widget.TextView

/**
 * The field's text as typed (untrimmed; getTrimmedText trims).
 */
fun TextView.getInputText(): String = text.toString()
