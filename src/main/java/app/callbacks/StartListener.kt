/*
 * Single-method callback that signals a start, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface StartListener {
    fun onStart()
}
