/*
 * Single-method callback that signals a cancellation, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface CancelListener {
    fun onCancel()
}
