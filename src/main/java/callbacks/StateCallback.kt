/*
 * A contract with two calls, show and hide, that take no arguments and return nothing.
 */
package callbacks

interface StateCallback {
    fun show()
    fun hide()
}
