@file:JvmName("MinLengthCheck")

package app.ui2

/** Whether the given input is non-null and five characters or longer. */
fun isLongEnough(text: String?) = (text != null && text.length >= 5)
