/*
 * Single-method callback that passes a new integer index, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface IndexListener {
    fun onIndexChanged(index: Int)
}
