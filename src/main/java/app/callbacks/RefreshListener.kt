/*
 * Single-method callback that asks for a refresh, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface RefreshListener {
    fun onRefresh()
}
