/*
 * Single-method callback that signals a close, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface CloseListener {
    fun onClose()
}
