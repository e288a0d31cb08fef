/*
 * Single-method callback for a parameterless action, so a Kotlin lambda can implement it.
 */
package app.callbacks

fun interface ActionListener {
    fun onAction()
}
