/*
 * Single-method callback that signals a dismissal, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface DismissListener {
    fun onDismiss()
}
