/*
 * A shared no-op function, used as a default callback.
 */
package app.ui

object UnitProvider : () -> Unit {
    override fun invoke() = Unit
}
